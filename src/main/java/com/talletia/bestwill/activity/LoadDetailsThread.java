/*
 * Posts message 0 to the activity's handler from a background thread and does nothing else, so the
 * handler's work for 0 is all that follows a load.
 */
package com.talletia.bestwill.activity;

/**
 * Loads the evaluation shown by EvaluateDetailsActivity. No backend call serves an
 * EvaluationInfo, so it only ends the loading state (message 0) and nothing is shown.
 */
public class LoadDetailsThread extends Thread {
    private final EvaluateDetailsActivity activity;

    public LoadDetailsThread(EvaluateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
