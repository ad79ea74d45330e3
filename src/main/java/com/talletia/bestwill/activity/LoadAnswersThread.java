/*
 * Runs the network call on its own thread and reports through the activity's handler, writing
 * questionDetail before posting so the handler reads this result.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;

/**
 * Loads the question of NoAnswerQuestionDetailActivity with a page of its answers (10 a page, from
 * the activity's loadedCount), off the main thread: message 1001 (arg1 the mode) after
 * questionDetail is set, 1002 on failure.
 */
public class LoadAnswersThread extends Thread {
    private static final int PAGE_SIZE = 10;
    private final NoAnswerQuestionDetailActivity activity;
    private final int mode;

    public LoadAnswersThread(NoAnswerQuestionDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // Integer division turns the count into a page index: 10 loaded gives page 1, and 25
            // loaded gives page 2.
            activity.questionDetail = NetInterface_Expert.getQuestionDetail(activity.questionId, PAGE_SIZE,
                    activity.loadedCount / PAGE_SIZE);
            // mode goes back unchanged in arg1 so the handler can tell which kind of load
            // finished.
            activity.handler.obtainMessage(1001, mode, 0).sendToTarget();
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1002);
        }
    }
}
