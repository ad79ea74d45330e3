/*
 * Holds one year's admission figures for a major, filled from JSON. averageScore is read from key
 * "pjf" and enrolledCount from "zsrs"; the other fields bind by their bean names.
 */
package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 历年招生详情
 * 
 */
public class MajorEnrolled implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The defaults of "" and 0 mean a record missing a key reads back as empty or zero rather than
     * null.
     */
    private String year = "";// 年份
    private int averageScore = 0;// 平均分
    private int mostScore = 0;// 最高分
    private int enrolledCount = 0;
    private int enrolledScore = 0;

    public int getAverageScore() {
        return this.averageScore;
    }

    public int getEnrolledCount() {
        return this.enrolledCount;
    }

    public int getEnrolledScore() {
        return this.enrolledScore;
    }

    public int getMostScore() {
        return this.mostScore;
    }

    /**
     * Only the year passes through ErrorLogger.readable; the int getters return their fields as
     * stored.
     */
    public String getYear() {
        return ErrorLogger.readable(this.year);
    }

    @com.fasterxml.jackson.annotation.JsonSetter("pjf")
    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("zsrs")
    public void setEnrolledCount(int enrolledCount) {
        this.enrolledCount = enrolledCount;
    }

    public void setEnrolledScore(int enrolledScore) {
        this.enrolledScore = enrolledScore;
    }

    public void setMostScore(int mostScore) {
        this.mostScore = mostScore;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
