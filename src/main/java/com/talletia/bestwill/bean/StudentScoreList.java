/*
 * Wraps the score list. data stays null until set, and getData returns that same list rather than
 * a copy.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * The whole body of student/score/list: the scores under "data".
 */
public class StudentScoreList {
    private ArrayList<StudentScoreListData> data;

    public ArrayList<StudentScoreListData> getData() {
        return data;
    }

    public void setData(ArrayList<StudentScoreListData> data) {
        this.data = data;
    }
}
