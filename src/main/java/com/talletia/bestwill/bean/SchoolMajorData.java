/*
 * Holds one major's code, name, notice and probability strings, a selection flag and a list of
 * SchoolMajorEnrollInfo entries. All fields are plain properties.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class SchoolMajorData {

    private String majorCode;
    private String enrollNotice;
    /**
     * probability is a string, so any numeric use needs parsing first.
     */
    private String probability;
    private String majorName;
    /**
     * The field is isHasSelect, but its accessors are isHasSelect and setHasSelect, so bean-style
     * tools see the property as hasSelect; it defaults to false.
     */
    private boolean isHasSelect;
    /**
     * enrollInfo stores the caller's list reference and getEnrollInfo returns it, so changes are
     * shared; it is null until set.
     */
    private ArrayList<SchoolMajorEnrollInfo> enrollInfo;

    public ArrayList<SchoolMajorEnrollInfo> getEnrollInfo() {
        return enrollInfo;
    }

    public String getEnrollNotice() {
        return enrollNotice;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getProbability() {
        return probability;
    }

    public boolean isHasSelect() {
        return isHasSelect;
    }

    public void setEnrollInfo(ArrayList<SchoolMajorEnrollInfo> enrollInfo) {
        this.enrollInfo = enrollInfo;
    }

    public void setEnrollNotice(String enrollNotice) {
        this.enrollNotice = enrollNotice;
    }

    public void setHasSelect(boolean hasSelect) {
        isHasSelect = hasSelect;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }
}
