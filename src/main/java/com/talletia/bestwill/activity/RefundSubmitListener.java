/*
 * Checks the refund reason, then leaves the outcome to ApplicationForDrawbackActivity's handler,
 * which dismisses the dialog shown here.
 */
package com.talletia.bestwill.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * The submit button of ApplicationForDrawbackActivity. A refund needs a reason; the older server
 * layer has no refund call, so a filled-in application is answered as not submitted (message 0 to
 * the screen's handler).
 */
public class RefundSubmitListener implements View.OnClickListener {
    private final ApplicationForDrawbackActivity activity;

    public RefundSubmitListener(ApplicationForDrawbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so a reason of only spaces counts as empty; it shows the prompt without
        // opening the dialog.
        String reason = activity.et.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(activity, "请填写退款原因", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.loadingDialog.show();
        activity.handler.sendEmptyMessage(0);
    }
}
