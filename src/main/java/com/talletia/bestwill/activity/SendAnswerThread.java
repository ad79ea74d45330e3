/*
 * Sends one answer text for the question id read from the activity when run starts. It posts only
 * a message code, so the activity updates its UI through its handler.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;

/**
 * Posts the expert's answer to the question of NoAnswerQuestionDetailActivity off the main
 * thread: message 1003 when it is stored, 1004 on failure.
 */
public class SendAnswerThread extends Thread {
    private final NoAnswerQuestionDetailActivity activity;
    private final String content;

    public SendAnswerThread(NoAnswerQuestionDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            NetInterface_Expert.postAnswer(activity.questionId, content);
            activity.handler.sendEmptyMessage(1003);
        } catch (Exception e) {
            // Any exception, network errors included, ends as 1004.
            activity.handler.sendEmptyMessage(1004);
        }
    }
}
