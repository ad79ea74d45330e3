/*
 * Posts one live comment and reports SENT or SEND_FAILED to the activity's refreshHandler.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;

/** Posts the text of CommentListActivty's input (read when the thread is made) to its live room. */
class SendCommentThread extends Thread {

    private final CommentListActivty activity;
    private final String comment;

    SendCommentThread(CommentListActivty activity) {
        this.activity = activity;
        // Read in the constructor, which runs on the caller's thread, so run on the worker thread
        // never reads the EditText.
        this.comment = activity.et_write.getText().toString();
    }

    @Override
    public void run() {
        try {
            NetInterface_Expert.postOnLiveComment(activity.liveId, comment);
            activity.refreshHandler.sendEmptyMessage(CommentRefreshCallback.SENT);
        } catch (Exception e) {
            e.printStackTrace();
            activity.refreshHandler.sendEmptyMessage(CommentRefreshCallback.SEND_FAILED);
        }
    }
}
