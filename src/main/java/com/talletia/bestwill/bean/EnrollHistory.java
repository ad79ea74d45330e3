/*
 * Holds one year's admission figures as seven int fields with plain accessors. Every field reads 0
 * until set, so 0 cannot be told apart from unset. ChongWenBao.EnrollInfo has the same seven
 * fields, but neither type converts to the other here.
 */
package com.talletia.bestwill.bean;

public class EnrollHistory {

    private int year;
    /**
     * Scores and rankings are ints here, while EnrollHistoryInfo keeps its scores and rankings as
     * strings.
     */
    private int enrollScore;
    private int enrollLine;
    /**
     * minRanking and averageRanking are stored separately, with no check on how they relate.
     */
    private int minRanking;
    private int averageRanking;
    private int averageScore;
    private int enrollCount;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getEnrollScore() {
        return enrollScore;
    }

    public void setEnrollScore(int enrollScore) {
        this.enrollScore = enrollScore;
    }

    public int getEnrollLine() {
        return enrollLine;
    }

    public void setEnrollLine(int enrollLine) {
        this.enrollLine = enrollLine;
    }

    public int getMinRanking() {
        return minRanking;
    }

    public void setMinRanking(int minRanking) {
        this.minRanking = minRanking;
    }

    public int getAverageRanking() {
        return averageRanking;
    }

    public void setAverageRanking(int averageRanking) {
        this.averageRanking = averageRanking;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }
}
