/*
 * Groups a list of EnrollPlanInfoData rows under a category and a major group code, so each entry
 * of UniversityEnrollPlanV2List2021 carries its own rows.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityEnrollPlanV2List2021Data {

    private String category;
    /**
     * Null until setEnrollPlanInfo runs, and the getter returns this same list, so check for null
     * before iterating.
     */
    private ArrayList<EnrollPlanInfoData> enrollPlanInfo;
    private String majorGroupCode;

    public String getCategory() {
        return category;
    }

    public ArrayList<EnrollPlanInfoData> getEnrollPlanInfo() {
        return enrollPlanInfo;
    }

    public String getMajorGroupCode() {
        return majorGroupCode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollPlanInfo(ArrayList<EnrollPlanInfoData> enrollPlanInfo) {
        this.enrollPlanInfo = enrollPlanInfo;
    }

    public void setMajorGroupCode(String majorGroupCode) {
        this.majorGroupCode = majorGroupCode;
    }
}
