/*
 * Holds enrollment-plan figures for one major: a notice text, major code and name, a major
 * ranking, and two separate counts, EnrollPlanCount and planCount. The two counts have their own
 * accessors and nothing keeps them in step.
 */
package com.talletia.bestwill.bean;

public class EnrollPlanInfoData {
    private String enrollNotice;
    /**
     * Capitalized field name; the getter and setter still follow the enrollPlanCount property
     * name, so field-based and accessor-based access see different spellings.
     */
    private int EnrollPlanCount;
    private String majorCode;
    private String majorName;
    private int majorRanking;
    private int planCount;

    public String getEnrollNotice() {
        return enrollNotice;
    }

    public int getEnrollPlanCount() {
        return EnrollPlanCount;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getMajorRanking() {
        return majorRanking;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setEnrollNotice(String enrollNotice) {
        this.enrollNotice = enrollNotice;
    }

    /**
     * No this prefix is needed because the parameter enrollPlanCount and the field EnrollPlanCount
     * differ in case, so the assignment reaches the field.
     */
    public void setEnrollPlanCount(int enrollPlanCount) {
        EnrollPlanCount = enrollPlanCount;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setMajorRanking(int majorRanking) {
        this.majorRanking = majorRanking;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }
}
