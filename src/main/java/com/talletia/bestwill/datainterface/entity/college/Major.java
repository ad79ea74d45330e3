/*
 * One bean serves both the plain name-and-code list and the enrollment list. In the plain list,
 * year, scores and counts are simply absent and read as 0. Unknown keys are skipped and the class
 * has no logic.
 */
package com.talletia.bestwill.datainterface.entity.college;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One major of a university (the older college API): name and code, and for enrollment lists the year, lowest and average admitted score, planned and admitted numbers. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Major implements Serializable {

    private String majorName;
    /**
     * Kept as a String, so leading zeros in a code survive.
     */
    private String majorCode;
    private int year;
    /**
     * No order between minScore and averageScore is checked; the values are stored as received.
     */
    private int minScore;
    private int averageScore;
    /**
     * planCount and enrollCount are independent. For example, plan 50 with 52 admitted is stored
     * as it comes, and any difference must be computed by the reader.
     */
    private int planCount;
    private int enrollCount;

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }
}
