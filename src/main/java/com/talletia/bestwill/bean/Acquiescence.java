/*
 * A mutable holder of two defaults: year is a primitive int, so an unset year reads 0 rather than
 * null, while an unset category reads null.
 */
package com.talletia.bestwill.bean;

/**
 * The default year and subject category of university/select.
 */
public class Acquiescence {

    private int year;
    private String category;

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
}
