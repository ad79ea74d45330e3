/*
 * Delivers SavePhoneListener's outcome on the main thread, where the activity's result and toasts
 * may be touched; the saving thread only posts messages here.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Result of SavePhoneListener: 0 returns the new number as "phone" with RESULT_OK and closes the screen; 1 shows a failure toast.
 */
public class PhoneChangeHandler extends Handler {
    private final ChangePhoneNumberActivity activity;

    public PhoneChangeHandler(ChangePhoneNumberActivity activity) {
        // Bound to the main looper, so messages sent from the worker thread are always handled on
        // the UI thread, whatever thread creates the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            Intent data = new Intent();
            data.putExtra("phone", (String) msg.obj);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            Toast.makeText(activity, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
