package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * The data list of university/v3/score: the universities of a score range.
 */
public class UniversityData {

    private ArrayList<Universitys> data;

    public ArrayList<Universitys> getData() {
        return data;
    }

    public void setData(ArrayList<Universitys> data) {
        this.data = data;
    }
}
