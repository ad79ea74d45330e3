/*
 * Carries one year's enrollment figures: counts, plan count, minimum ranking and minimum score.
 * All five fields are ints, so a value that was never set reads as 0 rather than null, and 0
 * cannot be told apart from a real zero.
 */
package com.talletia.bestwill.bean;

public class EnrollInfoData {
    private int enrollCount;
    private int enrollPlanCount;
    private int minRanking;
    private int minScore;
    private int year;

    public int getEnrollCount() {
        return enrollCount;
    }

    public int getEnrollPlanCount() {
        return enrollPlanCount;
    }

    public int getMinRanking() {
        return minRanking;
    }

    public int getMinScore() {
        return minScore;
    }

    public int getYear() {
        return year;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public void setEnrollPlanCount(int enrollPlanCount) {
        this.enrollPlanCount = enrollPlanCount;
    }

    public void setMinRanking(int minRanking) {
        this.minRanking = minRanking;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
