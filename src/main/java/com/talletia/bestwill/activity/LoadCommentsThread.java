/*
 * Fetches up to 20 comments on a worker thread and appends them to the activity's newCommentList,
 * which the refresh handler then reads.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwilldata.entity.expert.LiveComment;

import java.util.List;

/** Loads a page of CommentListActivty's live comments (up to its endTime) into newCommentList. */
class LoadCommentsThread extends Thread {

    private final CommentListActivty activity;

    LoadCommentsThread(CommentListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<LiveComment> comments = NetInterface_Expert.getExpertCommentOnLive(activity.liveId, activity.endTime, 20);
            if (comments != null) {
                // Appended rather than replaced, so the list keeps its earlier entries until the
                // activity clears it.
                activity.newCommentList.addAll(comments);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after success and failure alike, so the refresh always ends; on failure the list
        // just gains nothing.
        activity.refreshHandler.sendEmptyMessage(0);
    }
}
