/*
 * Wraps enroll plan rows in one data field; the getter returns that same list, not a copy, and it
 * is null until set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityEnrollPlanList {

    private ArrayList<UniversityEnrollPlanData> data;

    public ArrayList<UniversityEnrollPlanData> getData() {
        return data;
    }

    public void setData(ArrayList<UniversityEnrollPlanData> data) {
        this.data = data;
    }
}
