/*
 * The result goes into the shared unansweredQuestions field before the post, so the handler reads
 * the page this call fetched.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;

/**
 * Loads a page of the questions not yet answered (question type 1, 10 a page) for
 * NoAnswerQuestionActivity, from its loadedCount, off the main thread: message 1001 (arg1 the
 * mode) after unansweredQuestions is set, 1002 on failure.
 */
public class LoadQuestionsThread extends Thread {
    private static final int PAGE_SIZE = 10;
    private final NoAnswerQuestionActivity activity;
    private final int mode;

    public LoadQuestionsThread(NoAnswerQuestionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // Integer division turns the count into a page: 0 to 9 loaded asks for page 0, 10 to
            // 19 for page 1.
            activity.unansweredQuestions = NetInterface_Expert.getExpertQuestionList(1, PAGE_SIZE,
                    activity.loadedCount / PAGE_SIZE);
            // mode rides back unchanged in arg1.
            activity.handler.obtainMessage(1001, mode, 0).sendToTarget();
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1002);
        }
    }
}
