/*
 * A mutable major entry with a selection mark that exists only in the app.
 */
package com.talletia.bestwill.bean;

/**
 * One major in a university group's enrollment plan (UniversityGroupData.majorEnrollPlan). select
 * is the picker's tick; the server does not send it.
 */
public class MajorEnrollPlanList {
    private String majorCode;
    private String majorName;
    /**
     * select is a primitive boolean, so every entry starts unticked after parsing, and a tick
     * lasts only as long as these objects are kept.
     */
    private boolean select;

    public String getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
