/*
 * Collects the expert's refusal reason on ExpertRejuctRetrunActivity and sends it with the order
 * id on a new thread. The outcome comes back as a message to the activity's handler.
 */
package com.talletia.bestwill.activity;

import android.text.TextUtils;
import android.view.View;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.widget.ToastUtil;

/**
 * The confirm tap of ExpertRejuctRetrunActivity: with a reason, the expert refuses the refund of
 * the order (expertDealReturnGoods, isAgree 0) off the main thread; 1001 reports success, 1002 a
 * failure.
 */
public class RejectClickListener implements View.OnClickListener {
    private final ExpertRejuctRetrunActivity activity;

    public RejectClickListener(ExpertRejuctRetrunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read on the main thread and captured as final, so the worker thread never touches the
        // EditText.
        final String reason = activity.reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show("请输入拒绝理由");
            return;
        }
        activity.loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetInterface_Expert.expertDealReturnGoods(activity.orderId, reason, 0);
                    activity.handler.sendEmptyMessage(1001);
                } catch (Exception e) {
                    // Any exception from the call, whatever its kind, ends as 1002.
                    activity.handler.sendEmptyMessage(1002);
                }
            }
        }).start();
    }
}
