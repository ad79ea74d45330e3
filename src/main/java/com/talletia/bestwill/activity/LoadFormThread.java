/*
 * A Runnable, not a Thread, so the caller chooses where it runs; it reads the form from the
 * activity's Intent and posts the batch list as the message object.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.PushWillInterface;
import com.talletia.bestwill.datainterface.res.FormDetail;
import com.talletia.bestwill.datainterface.res.MyForm;

import java.util.List;

/**
 * Loads the batches of the form shown by FillWillListDetailsActivity (its "myForm" extra) from the
 * older backend, off the main thread: message 1001 carries the list, 1002 reports a failure.
 */
public class LoadFormThread implements Runnable {
    private final FillWillListDetailsActivity activity;

    public LoadFormThread(FillWillListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyForm form = (MyForm) activity.getIntent().getSerializableExtra("myForm");
        try {
            // A missing extra sends form id 0.
            List<FormDetail> list = PushWillInterface.getFormDetail(form == null ? 0 : form.getId());
            // A null list may be posted, and FillWillHandlerCallback then shows no rows.
            activity.handler.obtainMessage(1001, list).sendToTarget();
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1002);
        }
    }
}
