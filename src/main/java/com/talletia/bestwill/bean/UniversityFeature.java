/*
 * One name and remark pair with a type. All three are free strings with no checked values, and any
 * field that is not set stays null.
 */
package com.talletia.bestwill.bean;

/**
 * One featured major, evaluated subject or key discipline of a university, with its remark (grade or level).
 */
public class UniversityFeature {

    private String name;
    private String remark;
    /**
     * Kept as given. Nothing in this class limits majorType to a fixed set of values.
     */
    private String majorType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMajorType() {
        return majorType;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }
}
