/*
 * Runs on FillWillListDetailsActivity's handler and applies LoadFormThread's results to the
 * activity's shared lists. Every message first dismisses the loading dialog and hides the
 * pull-to-refresh header, so a failed or offline load never leaves the spinner up.
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.datainterface.res.FormDetail;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.ToastUtil;

import java.util.List;

/**
 * FillWillListDetailsActivity's messages: 1001 replaces the batches (every row unchecked) and
 * refreshes the list, 1002 (load failed) and 1003 (offline) only end the loading state.
 */
public class FillWillHandlerCallback implements HandlerHelper.HandlerCallback {
    private final FillWillListDetailsActivity activity;

    public FillWillHandlerCallback(FillWillListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.listView != null) {
            activity.listView.hideHeader();
        }
        switch (msg.what) {
            case 1001:
                // formDetails and checkedStates are cleared together and refilled to the same
                // length, so index i of one always matches row i of the other; a null payload
                // leaves both empty.
                activity.formDetails.clear();
                activity.checkedStates.clear();
                if (msg.obj != null) {
                    // The payload is the List posted by LoadFormThread, hence the unchecked cast.
                    activity.formDetails.addAll((List<FormDetail>) msg.obj);
                }
                for (int i = 0; i < activity.formDetails.size(); i++) {
                    activity.checkedStates.add(false);
                }
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 1002:
                ToastUtil.show("数据异常");
                break;
            default:
                break;
        }
    }
}
