/*
 * Wraps one group's options under data. The list is null until set, and its order is the only
 * order the choices have.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * One group of filter choices, e.g. the major categories of 本科 or of 专科.
 */
public class SelectionListData {
    private ArrayList<SelectionData> data;

    public ArrayList<SelectionData> getData() {
        return data;
    }

    public void setData(ArrayList<SelectionData> data) {
        this.data = data;
    }
}
