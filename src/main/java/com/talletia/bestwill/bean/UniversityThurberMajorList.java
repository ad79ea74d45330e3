/*
 * Holds a list of UniversityThurberMajorListData entries in a data field. The getter returns that
 * stored list itself, and it stays null until set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityThurberMajorList {
    private ArrayList<UniversityThurberMajorListData> data;

    public ArrayList<UniversityThurberMajorListData> getData() {
        return data;
    }

    public void setData(ArrayList<UniversityThurberMajorListData> data) {
        this.data = data;
    }
}
