/*
 * Runs on a worker thread: it reads the room's current question and latest time, fetches the
 * newest question after them, and always posts QUESTION_LOADED to the room's handler with the
 * question or null.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwilldata.entity.expert.LiveComment;

/** Asks for a question newer than DirectBroadcastingRoomActivity's latest one (none is null). */
class SingleQuestionLoadThread implements Runnable {

    private final DirectBroadcastingRoomActivity activity;

    SingleQuestionLoadThread(DirectBroadcastingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveComment question = null;
        try {
            int lastId = activity.singleQuestion == null ? 0 : activity.singleQuestion.getId();
            question = NetInterface_Expert.getExpertCommentOnLiveLastest(lastId, activity.latestTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The message is sent after a failure too, so the handler must treat a null obj as no new
        // question.
        activity.messageHandler.obtainMessage(DirectBroadcastingRoomCallback.QUESTION_LOADED, question).sendToTarget();
    }
}
