/*
 * Shows the outcome of a refund application on the main looper, so the message from
 * RefundSubmitListener can safely reach the dialog, the toasts and the activity.
 */
package com.talletia.bestwill.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Results of a refund application on the main thread: 1 submitted (the screen closes), anything
 * else failed. The loading dialog is dismissed either way.
 */
public class RefundHandler extends Handler {
    private final ApplicationForDrawbackActivity activity;

    public RefundHandler(ApplicationForDrawbackActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // Only what 1 counts as success. RefundSubmitListener sends 0, which lands in the failure
        // branch and keeps the screen open.
        if (msg.what == 1) {
            Toast.makeText(activity, "退款申请已提交", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "退款申请提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
