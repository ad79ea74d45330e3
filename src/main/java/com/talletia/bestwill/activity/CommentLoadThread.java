/*
 * The worker half of the live room's content refresh. It fills pendingComments and signals
 * CONTENT_LOADED, and DirectBroadcastingRoomCallback then moves the batch into the shown list on
 * the main thread.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwilldata.entity.expert.LiveContent;

import java.util.List;

/** Loads the live content posted since DirectBroadcastingRoomActivity's lastCommentTime. */
class CommentLoadThread implements Runnable {

    private final DirectBroadcastingRoomActivity activity;

    CommentLoadThread(DirectBroadcastingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<LiveContent> contents = NetInterface_Expert.getExpertOnLiveCotent(activity.liveId, activity.lastCommentTime);
            // A null answer still sends CONTENT_LOADED, which then adds nothing.
            if (contents != null) {
                activity.pendingComments.addAll(contents);
            }
            activity.messageHandler.sendEmptyMessage(DirectBroadcastingRoomCallback.CONTENT_LOADED);
        } catch (Exception e) {
            e.printStackTrace();
            // Any error sends 0, which only ends the loading state.
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
