/*
 * A thread whose run only posts the empty message 0 to the handler of EvaluateDetailsActivity.
 */
package com.talletia.bestwill.activity;

/**
 * Sends the text typed in EvaluateDetailsActivity. No backend call is named for it (the screen
 * holds no order or comment id), so it only ends the loading state (message 0).
 */
public class SubmitEvaluateThread extends Thread {
    private final EvaluateDetailsActivity activity;
    private final String content;

    public SubmitEvaluateThread(EvaluateDetailsActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        // Handler queues the message on its own looper, so the screen handles it on that thread
        // and not on this one.
        activity.handler.sendEmptyMessage(0);
    }
}
