/*
 * Turns the refusal thread's result into feedback, first dismissing the loading dialog that
 * RejectClickListener showed.
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.ToastUtil;

/** ExpertRejuctRetrunActivity's messages: 1001 (refusal sent) closes the screen, 1002 reports a failure. */
public class RejectHandlerCallback implements HandlerHelper.HandlerCallback {
    private final ExpertRejuctRetrunActivity activity;

    public RejectHandlerCallback(ExpertRejuctRetrunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (msg.what == 1001) {
            ToastUtil.show("已拒绝退款");
            activity.finish();
        } else {
            // Every code but 1001 counts as a failure, and the screen stays open so the expert can
            // send again.
            ToastUtil.show("提交失败");
        }
    }
}
