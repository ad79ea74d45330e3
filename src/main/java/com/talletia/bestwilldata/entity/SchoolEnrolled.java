/*
 * Holds one year's enrollment figures for a school, deserialized by Jackson with short keys bound
 * through @JsonSetter. Only year is decoded on read, through ErrorLogger.decode; the five int
 * figures are returned as stored.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class SchoolEnrolled implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * year has no initializer, so it stays null until setYear runs, and that null is what getYear
     * hands to ErrorLogger.decode.
     */
    private String year;
    private int planedBottomScore = 0;
    private int rankingDeadLine = 0;
    private int averageScore = 0;
    private int enrollScore = 0;
    private int enrollCount = 0;

    public SchoolEnrolled() {
    }

    public int getAverageScore() {
        return averageScore;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public int getEnrollScore() {
        return enrollScore;
    }

    public int getPlanedBottomScore() {
        return planedBottomScore;
    }

    public int getRankingDeadLine() {
        return rankingDeadLine;
    }

    public String getYear() {
        return ErrorLogger.decode(year);
    }

    @JsonSetter("pjf")
    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    @JsonSetter("zsrs")
    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public void setEnrollScore(int enrollScore) {
        this.enrollScore = enrollScore;
    }

    @JsonSetter("tdx")
    public void setPlanedBottomScore(int planedBottomScore) {
        this.planedBottomScore = planedBottomScore;
    }

    @JsonSetter("zdpw")
    public void setRankingDeadLine(int rankingDeadLine) {
        this.rankingDeadLine = rankingDeadLine;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
