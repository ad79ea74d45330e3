/*
 * One score row, with its cumulative rank in three consecutive years, each an int with a getter
 * and setter. For example, score 600 with thisYear 1200 means 1200 candidates reached 600 or more
 * this year.
 */
package com.talletia.bestwill.bean;

/**
 * One row of the one-score-one-segment table: the cumulative rank of a score this year, last
 * year and the year before (0 = unknown).
 */
public class ScoreRankingBean {
    private int score;
    /**
     * 0 marks an unknown rank. Since 0 is also the int default, a missing key and an unknown rank
     * look the same.
     */
    private int thisYear;
    private int lastYear;
    private int theYearBeforeLast;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getThisYear() {
        return thisYear;
    }

    public void setThisYear(int thisYear) {
        this.thisYear = thisYear;
    }

    public int getLastYear() {
        return lastYear;
    }

    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }

    public int getTheYearBeforeLast() {
        return theYearBeforeLast;
    }

    public void setTheYearBeforeLast(int theYearBeforeLast) {
        this.theYearBeforeLast = theYearBeforeLast;
    }
}
