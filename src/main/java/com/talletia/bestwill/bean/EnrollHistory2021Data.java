/*
 * Groups EnrollHistoryInfo rows under one category and majorGroupCode, with an int isAvg flag; the
 * getter returns the row list by reference.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class EnrollHistory2021Data {
    private String category;
    private ArrayList<EnrollHistoryInfo> enrollHistoryInfo;
    /**
     * Each EnrollHistoryInfo row also has its own isAvg, and nothing here keeps the group value
     * and the row values in step.
     */
    private int isAvg;
    private String majorGroupCode;

    public String getCategory() {
        return category;
    }

    public ArrayList<EnrollHistoryInfo> getEnrollHistoryInfo() {
        return enrollHistoryInfo;
    }

    public int getIsAvg() {
        return isAvg;
    }

    public String getMajorGroupCode() {
        return majorGroupCode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollHistoryInfo(ArrayList<EnrollHistoryInfo> enrollHistoryInfo) {
        this.enrollHistoryInfo = enrollHistoryInfo;
    }

    public void setIsAvg(int isAvg) {
        this.isAvg = isAvg;
    }

    public void setMajorGroupCode(String majorGroupCode) {
        this.majorGroupCode = majorGroupCode;
    }
}
