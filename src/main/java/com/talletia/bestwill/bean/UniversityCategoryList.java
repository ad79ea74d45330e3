/*
 * Wraps a list of UniversityCategoryListData under data; the getter hands back the same ArrayList,
 * not a copy.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityCategoryList {
    private ArrayList<UniversityCategoryListData> data;

    public ArrayList<UniversityCategoryListData> getData() {
        return data;
    }

    public void setData(ArrayList<UniversityCategoryListData> data) {
        this.data = data;
    }
}
