/*
 * Groups EnrollList entries under one int year; the year defaults to 0 and the list to null until
 * set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class EnrollLineList {
    private ArrayList<EnrollList> enrollInfo;
    private int year;

    public ArrayList<EnrollList> getEnrollInfo() {
        return enrollInfo;
    }

    public int getYear() {
        return year;
    }

    public void setEnrollInfo(ArrayList<EnrollList> enrollInfo) {
        this.enrollInfo = enrollInfo;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
