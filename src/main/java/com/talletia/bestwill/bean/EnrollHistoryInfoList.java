/*
 * Wraps an ArrayList of EnrollHistoryInfo rows under data; these are the same row type that
 * EnrollHistory2021Data nests, and the getter returns the list itself.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class EnrollHistoryInfoList {
    private ArrayList<EnrollHistoryInfo> data;

    public ArrayList<EnrollHistoryInfo> getData() {
        return data;
    }

    public void setData(ArrayList<EnrollHistoryInfo> data) {
        this.data = data;
    }
}
