/*
 * Holds a district's school names under data, in the order they were received. The list is null
 * until set and may be empty.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * The school names of a district from student/score/school?type=school, under "data".
 */
public class SchoolListData {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
