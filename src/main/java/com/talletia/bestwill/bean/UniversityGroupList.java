/*
 * Wraps UniversityGroupData entries in one data field; the getter returns the stored list, which
 * is null until set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityGroupList {

    private ArrayList<UniversityGroupData> data;

    public ArrayList<UniversityGroupData> getData() {
        return data;
    }

    public void setData(ArrayList<UniversityGroupData> data) {
        this.data = data;
    }
}
