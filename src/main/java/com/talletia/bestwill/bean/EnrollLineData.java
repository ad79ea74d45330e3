/*
 * Wraps a list of EnrollLineList year records under a data field, null until setData runs.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class EnrollLineData {
    private ArrayList<EnrollLineList> data;


    public ArrayList<EnrollLineList> getData() {
        return data;
    }

    public void setData(ArrayList<EnrollLineList> data) {
        this.data = data;
    }
}
