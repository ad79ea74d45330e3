/*
 * Holds admission figures as six ints with plain getters and setters, each reading 0 until set.
 */
package com.talletia.bestwill.bean;

public class SchoolMajorEnrollInfo {

    /**
     * enrollCount and enrollPlanCount are separate values; nothing relates them or checks that
     * either is non-negative.
     */
    private int enrollCount;
    private int id;
    private int enrollPlanCount;
    /**
     * minScore and minRanking are stored independently, so a consistent pair depends on the
     * caller.
     */
    private int minScore;
    private int minRanking;
    private int year;

    public int getEnrollCount() {
        return enrollCount;
    }

    public int getEnrollPlanCount() {
        return enrollPlanCount;
    }

    public int getId() {
        return id;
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

    public void setId(int id) {
        this.id = id;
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
