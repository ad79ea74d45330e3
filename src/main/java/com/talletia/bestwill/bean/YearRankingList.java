/*
 * Serializable pair of a ranking and a year, both ints that default to 0. No range is checked on
 * either value.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class YearRankingList implements Serializable {
    private int ranking;
    private int year;

    public int getRanking() {
        return ranking;
    }

    public int getYear() {
        return year;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
