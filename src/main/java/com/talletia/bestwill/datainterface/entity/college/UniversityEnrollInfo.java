/*
 * Unknown keys are skipped and any number the server omits stays 0.
 */
package com.talletia.bestwill.datainterface.entity.college;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One year of a university's admission scores against the batch line (the older college API): lowest and average admitted score, the line and the admitted number. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UniversityEnrollInfo implements Serializable {

    private int year;
    private String enrollType;
    private int minScore;
    private int averageScore;
    /**
     * Only the line itself is stored. The margin over it is left to readers: for example, minScore
     * 560 against enrollLine 520 gives 40.
     */
    private int enrollLine;
    /**
     * A missing admitted number reads as 0, the same as a year with no one admitted.
     */
    private int enrollCount;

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

    public int getEnrollLine() {
        return enrollLine;
    }

    public void setEnrollLine(int enrollLine) {
        this.enrollLine = enrollLine;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }
}
