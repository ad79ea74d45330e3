/*
 * Serializable holder of three preselected values, so it can be passed in an Intent or Bundle.
 * When they are not set, year defaults to 0 and the two strings to null, so a year of 0 means none
 * was chosen.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * The year, subject category and batch a plan or history config preselects.
 */
public class Select implements Serializable {

    private int year;
    private String category;
    private String enrollType;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }
}
