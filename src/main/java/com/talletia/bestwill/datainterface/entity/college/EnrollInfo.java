/*
 * Jackson fills the fields through the setters and skips any other keys. A missing numeric key
 * leaves 0 and a missing flag leaves false.
 */
package com.talletia.bestwill.datainterface.entity.college;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One year of a university's admission line for the charts: its lowest and average admitted score and the batch line of that year. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollInfo implements Serializable {

    /**
     * Every value is an int, so a key the server leaves out reads as 0. For example, {"score":600}
     * gives averageScore 0 and enrollLine 0, and a chart would plot them as zero.
     */
    private int year;
    private int score;
    private int averageScore;
    private int enrollLine;
    /** Whether each value is the published one (true) or an estimate the chart marks as such. */
    private boolean scoreIsTrue;
    /**
     * Defaults to false when absent, so a missing flag counts as not published.
     */
    private boolean averageScoreIsTrue;
    private boolean enrollLineIsTrue;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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

    /**
     * The is-prefixed getters make Jackson name the properties scoreIsTrue, averageScoreIsTrue and
     * enrollLineIsTrue. Renaming a getter renames the JSON key.
     */
    public boolean isScoreIsTrue() {
        return scoreIsTrue;
    }

    public void setScoreIsTrue(boolean scoreIsTrue) {
        this.scoreIsTrue = scoreIsTrue;
    }

    public boolean isAverageScoreIsTrue() {
        return averageScoreIsTrue;
    }

    public void setAverageScoreIsTrue(boolean averageScoreIsTrue) {
        this.averageScoreIsTrue = averageScoreIsTrue;
    }

    public boolean isEnrollLineIsTrue() {
        return enrollLineIsTrue;
    }

    public void setEnrollLineIsTrue(boolean enrollLineIsTrue) {
        this.enrollLineIsTrue = enrollLineIsTrue;
    }
}
