/*
 * Runs on a Timer thread and only posts REFRESH. loadComments then starts the reload from the
 * handler.
 */
package com.talletia.bestwill.activity;

import java.util.TimerTask;

/** Every 10 seconds: DirectBroadcastingRoomActivity reloads its live content. The work runs on the main thread, through its handler. */
class CommentRefreshTask extends TimerTask {

    private final DirectBroadcastingRoomActivity activity;

    CommentRefreshTask(DirectBroadcastingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(DirectBroadcastingRoomCallback.REFRESH);
    }
}
