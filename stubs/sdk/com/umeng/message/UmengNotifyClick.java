// Stand-in for Umeng's notification-click helper (com.umeng.message.UmengNotifyClick). The
// activity opened by a notification passes its intent here; a message handed in as the JSON
// string extra "body" (by a test or the start command) is delivered to onMessage. Nothing else
// ever arrives.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public static final String EXTRA_BODY = "body";

    public abstract void onMessage(UMessage message);

    public void onCreate(Activity activity, Intent intent) {
        deliver(intent);
    }

    public void onNewIntent(Intent intent) {
        deliver(intent);
    }

    private void deliver(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra(EXTRA_BODY);
        if (body == null) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            // Not a message: nothing is delivered.
        }
    }
}
