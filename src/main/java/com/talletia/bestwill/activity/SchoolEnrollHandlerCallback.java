/*
 * Ties SchoolEnrollActivity's background loads back to its list. SchoolEnrollLoader posts its mode
 * as what, with the page in obj. This callback keeps enrollScores and schoolChecked the same
 * length by adding one unchecked flag for each school.
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwilldata.entity.UniversityEnrollScore;

import java.util.List;

/**
 * The messages of SchoolEnrollActivity: 0 and 1 (its MODE_FIRST and MODE_SECOND) end a load, with
 * the scores in obj when it succeeded (0 replaces the list, 1 appends); 2 says the match info
 * is loaded, which is shown and starts the first load.
 */
class SchoolEnrollHandlerCallback implements HandlerHelper.HandlerCallback {

    static final int MATCH_INFO_LOADED = 2;

    private final SchoolEnrollActivity activity;

    SchoolEnrollHandlerCallback(SchoolEnrollActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // Returns before the dialog and the list are touched; the load started here later posts
        // its own message 0.
        if (msg.what == MATCH_INFO_LOADED) {
            activity.bindMatchInfo();
            activity.loadData(0);
            return;
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // A failed load posts no obj, so both lists stay as they were, while the dialog and the
        // load-more state still end.
        if (msg.obj instanceof List) {
            if (msg.what == 0) {
                activity.enrollScores.clear();
                // Cleared together so the flags stay index-aligned with the scores.
                activity.schoolChecked.clear();
            }
            for (UniversityEnrollScore s : (List<UniversityEnrollScore>) msg.obj) {
                activity.enrollScores.add(s);
                activity.schoolChecked.add(false);
            }
        }
        if (activity.listView != null) {
            activity.adapter.notifyDataSetChanged();
            activity.listView.finishLoadMore();
        }
        activity.showEmptyView();
        activity.hideEmptyView();
    }
}
