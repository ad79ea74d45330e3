/*
 * Reads the stored match info on a worker thread and always posts MATCH_INFO_LOADED; a null result
 * leaves the activity's earlier matchInfo in place, so the handler has to work with whatever value
 * was there.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

/** Reads the stored match info (province, batch, category) into SchoolEnrollActivity. */
class MatchInfoLoader extends Thread {

    private final SchoolEnrollActivity activity;

    MatchInfoLoader(SchoolEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MatchMeInEntity info = DataManager.getInstance().getMatchInfo();
        if (info != null) {
            activity.matchInfo = info;
        }
        activity.handler.sendEmptyMessage(SchoolEnrollHandlerCallback.MATCH_INFO_LOADED);
    }
}
