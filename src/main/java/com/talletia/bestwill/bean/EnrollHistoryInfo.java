/*
 * Holds one major's history row. The counts, scores and rankings are stored as strings, and isAvg
 * alone is an int. Callers doing arithmetic must parse these strings and handle null or
 * non-numeric text.
 */
package com.talletia.bestwill.bean;

public class EnrollHistoryInfo {
    /**
     * averageRanking is text, so comparing two values as strings orders them by character, which
     * puts "9" after "10".
     */
    private String averageRanking;
    private String averageScore;
    private String enrollCount;

    /**
     * enrollPlanCount sits beside enrollCount; both are strings, and nothing here compares them.
     */
    private String enrollPlanCount;

    /**
     * isAvg is the only int field, so it reads 0 when unset while the string fields read null.
     */
    private int isAvg;

    private String majorCode;

    private String majorName;

    private String minRanking;

    private String minScore;

    public String getAverageRanking() {
        return averageRanking;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public String getEnrollCount() {
        return enrollCount;
    }

    public String getEnrollPlanCount() {
        return enrollPlanCount;
    }

    public int getIsAvg() {
        return isAvg;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getMinRanking() {
        return minRanking;
    }

    public String getMinScore() {
        return minScore;
    }

    public void setAverageRanking(String averageRanking) {
        this.averageRanking = averageRanking;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public void setEnrollCount(String enrollCount) {
        this.enrollCount = enrollCount;
    }

    public void setEnrollPlanCount(String enrollPlanCount) {
        this.enrollPlanCount = enrollPlanCount;
    }

    public void setIsAvg(int isAvg) {
        this.isAvg = isAvg;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setMinRanking(String minRanking) {
        this.minRanking = minRanking;
    }

    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }
}
