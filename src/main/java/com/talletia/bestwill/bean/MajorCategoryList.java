/*
 * Wraps one ArrayList of MajorCategoryListData; the getter returns the stored list, or null if
 * none was set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class MajorCategoryList {
    private ArrayList<MajorCategoryListData> data;

    public ArrayList<MajorCategoryListData> getData() {
        return data;
    }

    public void setData(ArrayList<MajorCategoryListData> data) {
        this.data = data;
    }
}
