/*
 * Holds a major group's code, category and planned enroll count, all as Strings; enrollPlanCount
 * is text here, unlike the int of the same name in MajorGroupsList.
 */
package com.talletia.bestwill.bean;

public class MajorGroups {

    private String category;
    private String enrollPlanCount;
    private String majorGroup;

    public String getCategory() {
        return category;
    }

    public String getEnrollPlanCount() {
        return enrollPlanCount;
    }

    public String getMajorGroup() {
        return majorGroup;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollPlanCount(String enrollPlanCount) {
        this.enrollPlanCount = enrollPlanCount;
    }

    public void setMajorGroup(String majorGroup) {
        this.majorGroup = majorGroup;
    }
}
