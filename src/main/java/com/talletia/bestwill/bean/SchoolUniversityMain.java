/*
 * Top envelope of the recommendation answer: code and msg report the outcome, and data holds the
 * page of groups. All three are read-only.
 */
package com.talletia.bestwill.bean;

/**
 * The answer of v2/school/university and v2/school/major.
 */
public class SchoolUniversityMain {
    private int code;
    private String msg;
    private SchoolUniversityMainData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SchoolUniversityMainData getData() {
        return data;
    }
}
