/*
 * Wraps an ArrayList of SchoolSelectionListData under data, which is null until setData is called.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class SchoolSelectionList {
    private ArrayList<SchoolSelectionListData> data;

    public ArrayList<SchoolSelectionListData> getData() {
        return data;
    }

    public void setData(ArrayList<SchoolSelectionListData> data) {
        this.data = data;
    }
}
