/*
 * Wraps UniversityEnrollPlanV2List2021Data entries in one data field; the getter returns the
 * stored list, which is null until set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityEnrollPlanV2List2021 {

    private ArrayList<UniversityEnrollPlanV2List2021Data> data;

    public ArrayList<UniversityEnrollPlanV2List2021Data> getData() {
        return data;
    }

    public void setData(ArrayList<UniversityEnrollPlanV2List2021Data> data) {
        this.data = data;
    }
}
