/*
 * Sends one live comment on a worker thread and reports the outcome to
 * DirectBroadcastingRoomCallback as SENT or SEND_FAILED.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;

/** Posts the text of DirectBroadcastingRoomActivity's input (read when made) to its live room. */
class CommentSendThread extends Thread {

    private final DirectBroadcastingRoomActivity activity;
    private final String comment;

    CommentSendThread(DirectBroadcastingRoomActivity activity) {
        this.activity = activity;
        // The text is captured in the constructor, on the creating thread, so edits made to the
        // input afterwards are not sent.
        this.comment = activity.inputEditText.getText().toString();
    }

    @Override
    public void run() {
        try {
            NetInterface_Expert.postOnLiveComment(activity.liveId, comment);
            // The input is cleared only after the post succeeds, because SENT is what empties it.
            activity.messageHandler.sendEmptyMessage(DirectBroadcastingRoomCallback.SENT);
        } catch (Exception e) {
            e.printStackTrace();
            activity.messageHandler.sendEmptyMessage(DirectBroadcastingRoomCallback.SEND_FAILED);
        }
    }
}
