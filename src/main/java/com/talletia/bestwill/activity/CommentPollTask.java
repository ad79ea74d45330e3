/*
 * Runs on a Timer thread, so it changes no state itself. It only posts POLL, and the handler then
 * calls loadSingleQuestion.
 */
package com.talletia.bestwill.activity;

import java.util.TimerTask;

/** Three seconds after a question came: DirectBroadcastingRoomActivity asks for a newer one. The work runs on the main thread, through its handler. */
class CommentPollTask extends TimerTask {

    private final DirectBroadcastingRoomActivity activity;

    CommentPollTask(DirectBroadcastingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(DirectBroadcastingRoomCallback.POLL);
    }
}
