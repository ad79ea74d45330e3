/*
 * Bridges a java.util.Timer to the live room screen. TimerTask.run executes on the Timer's own
 * background thread, so it only posts POLL to the activity's handler and does no UI work itself.
 */
package com.talletia.bestwill.activity;

import java.util.TimerTask;

/** Three seconds after no question came: DirectBroadcastingRoomActivity asks again. The work runs on the main thread, through its handler. */
class QuestionPollTask extends TimerTask {

    private final DirectBroadcastingRoomActivity activity;

    QuestionPollTask(DirectBroadcastingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(DirectBroadcastingRoomCallback.POLL);
    }
}
