/*
 * Read-only summary of one saved form for a list: identity, name, the year, score, ranking,
 * category and batch it was made for, and a count in place of the universities themselves. There
 * are no setters, so values come only from outside the class.
 */
package com.talletia.bestwill.bean;

import java.util.List;

/**
 * One saved will form in a short list (willForm/base/list): the score it was made for and how many
 * universities it holds.
 */
public class WillFormBase {
    private int id;
    private String name;
    private int year;
    private int score;
    private int ranking;
    private String category;
    private String enrollType;
    /**
     * A count only, so showing the universities needs the full form. It is 0 when unset.
     */
    private int universityNumber;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getYear() {
        return year;
    }

    public int getScore() {
        return score;
    }

    public int getRanking() {
        return ranking;
    }

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public int getUniversityNumber() {
        return universityNumber;
    }

}
