/*
 * Holds two int values, score and withdrawScore, with plain accessors. Nothing enforces any
 * relation between them, and both read 0 until set.
 */
package com.talletia.bestwill.bean;

public class WithdrawScore {
    private int score;
    private int withdrawScore;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getWithdrawScore() {
        return withdrawScore;
    }

    public void setWithdrawScore(int withdrawScore) {
        this.withdrawScore = withdrawScore;
    }
}
