/*
 * Wraps a single ArrayList of HistoryTitleListData; getData returns the stored list itself, or
 * null if none was set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class HistoryTitleList {
    private ArrayList<HistoryTitleListData> data;

    public ArrayList<HistoryTitleListData> getData() {
        return data;
    }

    public void setData(ArrayList<HistoryTitleListData> data) {
        this.data = data;
    }

}
