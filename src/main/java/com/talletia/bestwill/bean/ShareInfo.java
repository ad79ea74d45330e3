/*
 * Two read-only totals with no setters or constructor, so both stay 0 unless filled from outside
 * the class.
 */
package com.talletia.bestwill.bean;

/**
 * The user's share totals (userScore/share/info): how many shares and how many readings.
 */
public class ShareInfo {
    private int totleCount;
    private int totleReading;

    public int getTotleCount() {
        return totleCount;
    }

    public int getTotleReading() {
        return totleReading;
    }
}
