/*
 * Envelope whose data is the group list itself, one level flatter than SchoolUniversityMain, so
 * callers read getData() directly instead of getData().getGroupList().
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * The answer of school/university/other: the groups of the universities whose name matches.
 */
public class SchoolUniversityOther {
    private int code;
    private String msg;
    private ArrayList<SchoolUniversityGroupList> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<SchoolUniversityGroupList> getData() {
        return data;
    }
}
