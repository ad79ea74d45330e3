/*
 * Pairs a major's name and enroll type with a list of UniversityAndCategoryList entries and an
 * attention value.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class MajorCategoryListData {
    private String enrollType;
    private String majorName;
    private ArrayList<UniversityAndCategoryList> universityAndCategoryList;
    /**
     * attentionMajor is a primitive boolean, so it reads false until setAttentionMajor is called;
     * its getter uses the is- prefix that bean conventions give booleans.
     */
    private boolean attentionMajor;

    public String getEnrollType() {
        return enrollType;
    }

    public String getMajorName() {
        return majorName;
    }

    public ArrayList<UniversityAndCategoryList> getUniversityAndCategoryList() {
        return universityAndCategoryList;
    }

    public boolean isAttentionMajor() {
        return attentionMajor;
    }

    public void setAttentionMajor(boolean attentionMajor) {
        this.attentionMajor = attentionMajor;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setUniversityAndCategoryList(ArrayList<UniversityAndCategoryList> universityAndCategoryList) {
        this.universityAndCategoryList = universityAndCategoryList;
    }

}
