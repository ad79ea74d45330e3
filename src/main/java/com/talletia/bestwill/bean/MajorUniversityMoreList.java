/*
 * Wraps a list of UniversityAndCategoryList entries in a data field. setData stores the given list
 * by reference, and getData returns null until the list is set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class MajorUniversityMoreList {
    private ArrayList<UniversityAndCategoryList> data;

    public ArrayList<UniversityAndCategoryList> getData() {
        return this.data;
    }

    public void setData(ArrayList<UniversityAndCategoryList> arrayList) {
        this.data = arrayList;
    }
}
