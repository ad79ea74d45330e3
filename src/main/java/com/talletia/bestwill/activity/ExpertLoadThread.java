/*
 * Fetches the live room's expert on a background thread and reports through the activity's
 * messageHandler: EXPERT_LOADED once the expert field has been written, or message 0 when the
 * fetch throws.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;

/** Loads the live room's expert (DirectBroadcastingRoomActivity's liveId). */
class ExpertLoadThread extends Thread {

    private final DirectBroadcastingRoomActivity activity;

    ExpertLoadThread(DirectBroadcastingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.expert = NetInterface_Expert.getExpertOnLiveDetail(activity.liveId);
            // Sent only after the assignment above, so the handler reads the expert this call
            // fetched.
            activity.messageHandler.sendEmptyMessage(DirectBroadcastingRoomCallback.EXPERT_LOADED);
        } catch (Exception e) {
            e.printStackTrace();
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
