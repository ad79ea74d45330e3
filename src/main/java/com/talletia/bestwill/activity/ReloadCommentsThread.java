/*
 * Fetches live comments from beginTime, with a count of 20, on a worker thread. It refills the
 * activity's shared newCommentList in place before signalling RELOADED.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwilldata.entity.expert.LiveComment;

import java.util.List;

/** Reloads CommentListActivty's live comments (from its beginTime) to replace those shown. */
class ReloadCommentsThread extends Thread {

    private final CommentListActivty activity;

    ReloadCommentsThread(CommentListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<LiveComment> comments = NetInterface_Expert.getExpertCommentOnLive(activity.liveId, activity.beginTime, 20);
            // Cleared only after the fetch returned, so a failed call leaves the previous comments
            // in the list.
            activity.newCommentList.clear();
            if (comments != null) {
                activity.newCommentList.addAll(comments);
            }
            activity.refreshHandler.sendEmptyMessage(CommentRefreshCallback.RELOADED);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, message 0 goes out instead of RELOADED.
            activity.refreshHandler.sendEmptyMessage(0);
        }
    }
}
