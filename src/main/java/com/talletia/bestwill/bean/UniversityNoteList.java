/*
 * Wraps UniversityNoteListData entries in one data field; the getter returns the stored list,
 * which is null until set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityNoteList {

    private ArrayList<UniversityNoteListData> data;

    public ArrayList<UniversityNoteListData> getData() {
        return data;
    }

    public void setData(ArrayList<UniversityNoteListData> data) {
        this.data = data;
    }
}
