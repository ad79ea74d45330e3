/*
 * A mutable bean of six int figures for one year, each with a getter and setter. Every field is a
 * primitive, so a figure the source left out reads 0 and cannot be told apart from a real zero.
 */
package com.talletia.bestwill.bean;

/**
 * One year of a university's admissions, shown as a card on EnrollActivity: the batch line, the
 * lowest and average admitted score, the lowest rank and the number admitted.
 */
public class EnrollHistoryCard {
    private int year;
    private int enrollLine;
    private int enrollScore;
    /**
     * averageScore is an int, so any fractional average must already be rounded or cut by whoever
     * sets it.
     */
    private int averageScore;
    private int minRanking;
    private int enrollCount;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getEnrollLine() {
        return enrollLine;
    }

    public void setEnrollLine(int enrollLine) {
        this.enrollLine = enrollLine;
    }

    public int getEnrollScore() {
        return enrollScore;
    }

    public void setEnrollScore(int enrollScore) {
        this.enrollScore = enrollScore;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public int getMinRanking() {
        return minRanking;
    }

    public void setMinRanking(int minRanking) {
        this.minRanking = minRanking;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }
}
