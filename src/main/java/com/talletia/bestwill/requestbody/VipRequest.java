/*
 * Carries a user id, score, fee and payment id, each with a plain getter and setter and no checks.
 */
package com.talletia.bestwill.requestbody;

public class VipRequest {
    private int userId;
    private int score;
    /**
     * fee is an int, so it holds whole units only and reads 0 when unset.
     */
    private int fee;
    private String payId;

    public int getFee() {
        return fee;
    }

    public String getPayId() {
        return payId;
    }

    public int getScore() {
        return score;
    }

    public int getUserId() {
        return userId;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
