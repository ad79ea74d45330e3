/*
 * Applies CommentListActivty's network results to commentList on the main thread. The worker fills
 * newCommentList before sending a code. SENT and SEND_FAILED return early because they change no
 * rows and leave the list's header and load-more state alone.
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.LiveComment;

/**
 * The messages of CommentListActivty: 0 ends a load (the batch in newCommentList goes after the
 * comments shown, none twice), RELOADED a pull-down refresh (the batch replaces them), SENT a
 * comment posted (the input is emptied and the list refreshed), SEND_FAILED a comment refused.
 */
class CommentRefreshCallback implements HandlerHelper.HandlerCallback {

    static final int RELOADED = 1;
    static final int SENT = 2;
    static final int SEND_FAILED = 3;

    private final CommentListActivty activity;

    CommentRefreshCallback(CommentListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case SENT:
                activity.et_write.setText("");
                ToastUtil.show(activity, "发表成功", 1000);
                activity.loadNewComments();
                return;
            case SEND_FAILED:
                ToastUtil.show(activity, "发表失败", 1000);
                return;
            case RELOADED:
                activity.commentList.clear();
                activity.commentList.addAll(activity.newCommentList);
                break;
            default:
                // Load-more merge: comments whose id is already shown are skipped, so overlapping
                // pages add nothing twice. For example, ids 1–3 shown and 3–5 loaded gives 1–5.
                for (LiveComment c : activity.newCommentList) {
                    if (!contains(c)) {
                        activity.commentList.add(c);
                    }
                }
                break;
        }
        // Until the adapter exists nothing is drawn, so the list header is left as it is.
        if (activity.commentAdapter != null) {
            activity.commentAdapter.notifyDataSetChanged();
            activity.listView.hideHeader();
            activity.listView.finishLoadMore();
        }
    }

    /**
     * Matches by id only, so a newer copy of a shown comment does not replace it.
     */
    private boolean contains(LiveComment comment) {
        for (LiveComment c : activity.commentList) {
            if (c.getId() == comment.getId()) {
                return true;
            }
        }
        return false;
    }
}
