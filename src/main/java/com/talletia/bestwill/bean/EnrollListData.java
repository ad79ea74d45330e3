/*
 * Describes one university together with its per-year enrollment figures in a list of
 * EnrollInfoData. The school's descriptive values such as badge, nature, province and type are
 * Strings, while is211, is985 and isDoubleTop are ints that read 0 when unset. The enrollInfo list
 * is the only link to the yearly records, and it stays null until setEnrollInfo is called.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class EnrollListData {
    private String badge;
    /**
     * Yearly records for this school, in whatever order the caller supplies; nothing here sorts
     * them.
     */
    private ArrayList<EnrollInfoData> enrollInfo;
    /**
     * Int-typed marker values; this class stores whatever int is given and checks no range.
     */
    private int is211;
    private int is985;
    private int isDoubleTop;
    private String nature;
    private String province;
    private String type;
    /**
     * The code and name are kept as separate Strings with no check that they belong together.
     */
    private String universityCode;
    private String universityName;

    public String getBadge() {
        return badge;
    }

    public ArrayList<EnrollInfoData> getEnrollInfo() {
        return enrollInfo;
    }

    public int getIs211() {
        return is211;
    }

    public int getIs985() {
        return is985;
    }

    public int getIsDoubleTop() {
        return isDoubleTop;
    }

    public String getNature() {
        return nature;
    }

    public String getProvince() {
        return province;
    }

    public String getType() {
        return type;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setEnrollInfo(ArrayList<EnrollInfoData> enrollInfo) {
        this.enrollInfo = enrollInfo;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
