/*
 * Runs one score query on a background thread. It reads the filter fields off the activity when
 * run executes, so any change made before then is what gets sent.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwilldata.entity.UniversityEnrollScore;

import java.util.List;

/**
 * Loads one page of SchoolEnrollActivity's scores for its batch, category, year, province and
 * school, from its offset; the handler gets message mode with the list, or without one on failure.
 */
class SchoolEnrollLoader extends Thread {

    private final SchoolEnrollActivity activity;
    private final int mode;

    SchoolEnrollLoader(SchoolEnrollActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            List<UniversityEnrollScore> scores = NetInterface.getInstance().getUnviersityEnroll(activity.enrollType,
                    activity.category, activity.year, activity.province, activity.offset, activity.school);
            activity.handler.obtainMessage(mode, scores).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            // Sends the same what with no obj, which SchoolEnrollHandlerCallback treats as a
            // failed load that keeps the current list.
            activity.handler.sendEmptyMessage(mode);
        }
    }
}
