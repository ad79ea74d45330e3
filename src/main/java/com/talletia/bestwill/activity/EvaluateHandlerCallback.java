/*
 * Ignores the message code. Outcomes are told apart only by whether evaluation is non-null when
 * the message arrives.
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.util.HandlerHelper;

/** EvaluateDetailsActivity's messages: each ends the loading state and shows the evaluation once one is set. */
public class EvaluateHandlerCallback implements HandlerHelper.HandlerCallback {
    private final EvaluateDetailsActivity activity;

    public EvaluateHandlerCallback(EvaluateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // While evaluation is null, only the dialog closes and nothing is bound.
        if (activity.evaluation != null) {
            activity.bindDetails();
        }
    }
}
