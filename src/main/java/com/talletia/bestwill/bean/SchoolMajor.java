/*
 * Wraps an ArrayList of SchoolMajorData under data, which is null until setData is called.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class SchoolMajor {

    private ArrayList<SchoolMajorData> data;

    public ArrayList<SchoolMajorData> getData() {
        return data;
    }

    public void setData(ArrayList<SchoolMajorData> data) {
        this.data = data;
    }
}
