/*
 * Holds a single price value. As an int it cannot express fractions, and it is 0 when absent.
 */
package com.talletia.bestwill.bean;

/**
 * The price of a paid item (userScore/fee, userScore/editScore): fee, in points / yuan.
 */
public class ScoreFee {

    private int fee;

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
