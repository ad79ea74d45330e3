/*
 * The live room's main-thread dispatcher. Workers and timers only post codes here, and every
 * change to the room's lists and views happens in this method. Timer ticks (POLL, REFRESH) and the
 * question result return early, so periodic work never dismisses a loading dialog or hides the
 * pull-down header. The other codes end the loading state.
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.LiveComment;

/**
 * The messages of DirectBroadcastingRoomActivity: 0 ends a load without data (offline or failed);
 * EXPERT_LOADED shows the expert; CONTENT_LOADED puts the new content (pendingComments) on top;
 * QUESTION_LOADED shows the latest question (obj, kept when none came) and schedules the next poll;
 * POLL and REFRESH come from its timers; SENT and SEND_FAILED end a comment.
 */
class DirectBroadcastingRoomCallback implements HandlerHelper.HandlerCallback {

    static final int EXPERT_LOADED = 1;
    static final int CONTENT_LOADED = 2;
    static final int QUESTION_LOADED = 3;
    static final int POLL = 4;
    static final int REFRESH = 5;
    static final int SENT = 6;
    static final int SEND_FAILED = 7;

    /** controlTimers' code that schedules the next poll. */
    private static final int QUESTION_TIMER = 1001;

    private final DirectBroadcastingRoomActivity activity;

    DirectBroadcastingRoomCallback(DirectBroadcastingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case EXPERT_LOADED:
                activity.showExpertInfo();
                break;
            case CONTENT_LOADED:
                // The batch is inserted at index 0 in its own order. For example, shown [C, D]
                // plus pending [A, B] gives [A, B, C, D].
                activity.comments.addAll(0, activity.pendingComments);
                // Cleared after the copy, so the next CommentLoadThread batch does not repeat
                // these items.
                activity.pendingComments.clear();
                if (activity.commentAdapter != null) {
                    activity.commentAdapter.notifyDataSetChanged();
                }
                break;
            case QUESTION_LOADED:
                if (msg.obj instanceof LiveComment) {
                    // Any other obj, including null, leaves the previous question shown.
                    activity.singleQuestion = (LiveComment) msg.obj;
                    activity.showSingleQuestion();
                }
                // The next poll is scheduled even when no question came, so one empty answer does
                // not end the polling chain.
                activity.controlTimers(QUESTION_TIMER);
                return;
            case POLL:
                // Only starts the load. The answer comes back as QUESTION_LOADED.
                activity.loadSingleQuestion();
                return;
            case REFRESH:
                activity.loadComments();
                return;
            case SENT:
                activity.inputEditText.setText("");
                ToastUtil.show(activity, "发表成功", 1000);
                break;
            case SEND_FAILED:
                ToastUtil.show(activity, "发表失败", 1000);
                break;
            default:
                break;
        }
        // Reached only by the codes that break out of the switch: 0, unknown codes, EXPERT_LOADED,
        // CONTENT_LOADED, SENT and SEND_FAILED.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.listView != null) {
            activity.listView.hideHeader();
        }
    }
}
