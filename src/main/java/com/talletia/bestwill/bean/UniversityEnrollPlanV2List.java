/*
 * Wraps EnrollPlanInfoData rows in one data field and returns the stored list itself, or null
 * before setData runs.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityEnrollPlanV2List {

    private ArrayList<EnrollPlanInfoData> data;

    public ArrayList<EnrollPlanInfoData> getData() {
        return data;
    }

    public void setData(ArrayList<EnrollPlanInfoData> data) {
        this.data = data;
    }
}
