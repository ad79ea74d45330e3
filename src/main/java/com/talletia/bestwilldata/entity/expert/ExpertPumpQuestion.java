/*
 * A mutable trio of strings, with the time kept as text. PumpQuestion holds lists of these twice,
 * once for follow-up questions and once for replies, so the same three fields serve both kinds of
 * entry.
 */
package com.talletia.bestwilldata.entity.expert;

/**
 * One follow-up exchange under an answer: the follow-up question, its time and the answer to it.
 */
public class ExpertPumpQuestion {

    private String questionTime;
    private String questionContent;
    private String answerContent;

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }
}
