/*
 * Holds one year and the list of category strings tied to it, read and written through plain
 * accessors with no checks.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversitySelectData {
    public ArrayList<String> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<String> category) {
        this.category = category;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Reads as 0 when never set.
     */
    private int year;
    private ArrayList<String> category;
}
