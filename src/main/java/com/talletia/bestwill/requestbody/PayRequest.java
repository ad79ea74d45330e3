/*
 * Holds a balance payment: the fee as a double, and the user id and score as ints, all write-only
 * here.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of the balance (score) payment of a VIP order; sent as JSON.
 */
public class PayRequest {
    private double fee;
    private int userId;
    private int score;

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
