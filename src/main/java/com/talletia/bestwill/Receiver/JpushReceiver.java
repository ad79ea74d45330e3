/*
 * Handles JPush callbacks for the app. Custom messages and arriving notifications are only logged.
 * Opening a notification, or pressing one of its action buttons, hands a JSON extra to
 * openNotification, which picks the screen to start. A new registration id is logged and then
 * announced with a broadcast that carries no data.
 */
package com.talletia.bestwill.Receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.talletia.bestwill.activity.DetailsActivity;
import com.talletia.bestwill.activity.SplashActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JpushReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    /**
     * Parses extra as JSON and opens the page it names. A non-empty url goes to DetailsActivity
     * with type url; otherwise a non-empty university name goes to UniversityDetailsActivity;
     * otherwise the splash screen opens. optString gives an empty string for a missing key, so
     * {"university":"X"} opens the details of X. An extra that is not valid JSON opens nothing.
     */
    private void openNotification(Context context, String extra) {
        String url = null;
        String universityName = null;
        try {
            JSONObject jsonObject = new JSONObject(extra);
            url = jsonObject.optString("url");
            universityName = jsonObject.optString("university");
        } catch (Exception e) {
            return;
        }
        //有链接打开链接，有高校名字跳转高校详情，否则打开启动页
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("type", "url");
            intent.putExtra("url", url);
            // NEW_TASK is set because the context here belongs to a receiver, not to an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(universityName)) {
            Intent intent = new Intent(context, UniversityDetailsActivity.class);
            intent.putExtra("name", universityName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 接收到推送下来的自定义消息
     */
    @Override
    public void onMessage(Context context, CustomMessage message){
        Log.e(TAG, "[onMessage] " + message);
    }

    /**
     * 接收到推送下来的通知
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    /**
     * 点击通知回调
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // Any error from parsing or from starting the activity is swallowed, so the callback
        // always returns normally.
        try {
            openNotification(context,message.notificationExtras);
        }catch (Throwable e){

        }
    }

    /**
     * 用户点击了通知栏按钮
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button's extra is read under this JPush key and goes through the same parser as
        // notification extras.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        try {
            openNotification(context,nActionExtra);
        }catch (Throwable e){

        }
    }


    /**
     * 接收到RegistrationId
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);

        // registrationId is only logged; the broadcast carries nothing but the action.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }
}
