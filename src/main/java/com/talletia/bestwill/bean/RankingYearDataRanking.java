/*
 * Holds one score together with three yearly values (this year, last year and the year before
 * last), all as strings.
 */
package com.talletia.bestwill.bean;

public class RankingYearDataRanking {
    private String lastYear;
    /**
     * Every field is text, so comparing two scores as strings orders by characters and puts "95"
     * after "100". Parse them to numbers before sorting.
     */
    private String score;
    private String theYearBeforeLast;
    private String thisYear;

    public String getLastYear() {
        return this.lastYear;
    }

    public String getScore() {
        return this.score;
    }

    public String getTheYearBeforeLast() {
        return this.theYearBeforeLast;
    }

    public String getThisYear() {
        return this.thisYear;
    }

    public void setLastYear(String lastYear) {
        this.lastYear = lastYear;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTheYearBeforeLast(String theYearBeforeLast) {
        this.theYearBeforeLast = theYearBeforeLast;
    }

    public void setThisYear(String thisYear) {
        this.thisYear = thisYear;
    }
}
