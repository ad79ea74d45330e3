/*
 * Wraps a list of UniversityDepartmentListData under data, null until setData is called with a
 * list.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityDepartmentList {
    private ArrayList<UniversityDepartmentListData> data;

    public ArrayList<UniversityDepartmentListData> getData() {
        return data;
    }

    public void setData(ArrayList<UniversityDepartmentListData> data) {
        this.data = data;
    }
}
