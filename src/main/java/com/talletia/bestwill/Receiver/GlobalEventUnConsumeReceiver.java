/*
 * Reads a BusEvent from the broadcast, preferring the result extras left by an earlier receiver
 * over the intent's own extras. Only events whose code is zero or below and whose action is
 * "event_account_change" do anything: they post a forced-logout notification that opens
 * LoginActivity with "isPush" set, then log the code.
 */
package com.talletia.bestwill.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talletia.bestwill.activity.LoginActivity;
import com.talletia.bestwill.event.BusEvent;
import util.LogUtils;
import com.talletia.bestwill.widget.NotificationHelper;

/**
 * 处理全局事件的广播接收器
 */
public class GlobalEventUnConsumeReceiver extends BroadcastReceiver {
    /**
     * 其他地方登录
     *
     * @param ctx
     */
    private void notifyForcedLogout(Context ctx) {
        Intent loginIn = new Intent(ctx, LoginActivity.class);
        loginIn.putExtra("isPush", true);
        NotificationHelper.show(loginIn, "通知", "您的账号在另一个地方被登录，您被迫下线！", 13, -1, 1);
    }

    private void handleGlobalEvent(Context ctx, BusEvent event) {
        if (event.getCode() > 0)
            // 只处理 code 不大于 0 的事件
            return;

        // The constant is on the left of equals, so an event with a null action is skipped without
        // throwing.
        if ("event_account_change".equals(event.getAction())) {
            notifyForcedLogout(ctx);
            LogUtils.log("notification:" + event.getCode());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getResultExtras(true) creates an empty Bundle when none exists, so a missing event comes
        // back as null instead of throwing, and the intent fallback below can run.
        BusEvent event = (BusEvent) getResultExtras(true).getSerializable(
                "global_event_data");
        if (event == null) {
            // 结果数据中没有时，从 intent 中读取
            event = (BusEvent) intent
                    .getSerializableExtra("global_event_data");
        }
        if (event != null) {
            handleGlobalEvent(context, event);
        }
    }
}
