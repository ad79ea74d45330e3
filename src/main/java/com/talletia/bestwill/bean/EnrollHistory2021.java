/*
 * Wraps an ArrayList of EnrollHistory2021Data under data; the getter returns that list itself, so
 * edits through it reach this object.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class EnrollHistory2021 {
    private ArrayList<EnrollHistory2021Data> data;

    public ArrayList<EnrollHistory2021Data> getData() {
        return data;
    }

    public void setData(ArrayList<EnrollHistory2021Data> data) {
        this.data = data;
    }
}
