/*
 * Wraps a list of EnrollListData entries in data. The list is kept by reference, and getData
 * returns null before setData runs.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class NewEnrollList {
    private ArrayList<EnrollListData> data;

    public ArrayList<EnrollListData> getData() {
        return this.data;
    }

    public void setData(ArrayList<EnrollListData> arrayList) {
        this.data = arrayList;
    }
}
