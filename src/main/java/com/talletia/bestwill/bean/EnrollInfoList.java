package com.talletia.bestwill.bean;

/**
 * Holds one year's enrollment figures, including a minimum ranking plus a maximum ranking and
 * score. Every field is an int that defaults to 0 when unset. Because maxRanking and maxScore are
 * declared below their accessors, the field list is split across the class; Java allows use before
 * declaration inside a class body, so this order has no effect.
 */
public class EnrollInfoList {
    private int enrollCount;
    private int enrollLine;
    private int enrollScore;

    public int getMaxRanking() {
        return maxRanking;
    }

    public void setMaxRanking(int maxRanking) {
        this.maxRanking = maxRanking;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * Declared after the accessors that use them; moving these lines changes nothing at runtime.
     */
    private int maxRanking;
    private int maxScore;
    private int minRanking;
    private int year;

    public int getEnrollCount() {
        return enrollCount;
    }

    public int getEnrollLine() {
        return enrollLine;
    }

    public int getEnrollScore() {
        return enrollScore;
    }

    public int getMinRanking() {
        return minRanking;
    }

    public int getYear() {
        return year;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public void setEnrollLine(int enrollLine) {
        this.enrollLine = enrollLine;
    }

    public void setEnrollScore(int enrollScore) {
        this.enrollScore = enrollScore;
    }

    public void setMinRanking(int minRanking) {
        this.minRanking = minRanking;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
