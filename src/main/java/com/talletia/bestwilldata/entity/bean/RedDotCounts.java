/*
 * A serializable set of four independent int counters with getters and setters. Counts that are
 * never set stay 0. Nothing here sums the counters or checks that they are not negative.
 */
package com.talletia.bestwilldata.entity.bean;

import java.io.Serializable;

/** The counts behind the red dots of the "me" page: new questions, orders, answers and unpaid orders. */
public class RedDotCounts implements Serializable {
    private int questionCount;
    private int orderCount;
    private int answerCount;
    private int unpaidOrderCount;

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getUnpaidOrderCount() {
        return unpaidOrderCount;
    }

    public void setUnpaidOrderCount(int unpaidOrderCount) {
        this.unpaidOrderCount = unpaidOrderCount;
    }
}
