/*
 * Jackson fills one row per year through the setters and skips other keys. A missing number stays
 * 0.
 */
package com.talletia.bestwill.datainterface.entity.college;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One year of a university's admissions in the student's province (the older college API): batch, highest, lowest and average admitted score, admitted and planned numbers. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UniversityEnroll implements Serializable {

    private int year;
    /**
     * The batch is kept as free text; no fixed set of values is enforced here.
     */
    private String enrollType;
    /**
     * Nothing checks that maxScore ≥ averageScore ≥ minScore. A row such as max 0, min 580 arises
     * when the server omits the highest score.
     */
    private int maxScore;
    private int minScore;
    private int averageScore;
    /**
     * Admitted and planned numbers are stored independently. Fill rates such as 48 / 50 = 96% are
     * not kept here and must be derived by the caller.
     */
    private int enrollCount;
    private int planCount;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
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

    public int getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }
}
