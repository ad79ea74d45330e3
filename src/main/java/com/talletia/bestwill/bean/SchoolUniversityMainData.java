/*
 * Holds one page of groups. groupList is null until set and may be empty, and in both cases this
 * page yields no rows.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * data of v2/school/university and v2/school/major: one page of recommended groups.
 */
public class SchoolUniversityMainData {
    private ArrayList<SchoolUniversityGroupList> groupList;

    public ArrayList<SchoolUniversityGroupList> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<SchoolUniversityGroupList> groupList) {
        this.groupList = groupList;
    }
}
