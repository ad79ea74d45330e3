/*
 * Wraps the university list. getData returns the stored list itself, which is null until setData
 * is called.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * The data list of university/v3/score: the universities of a score range.
 */
public class UniversityData {

    private ArrayList<University> data;

    public ArrayList<University> getData() {
        return data;
    }

    public void setData(ArrayList<University> data) {
        this.data = data;
    }
}
