/*
 * Holds one university's fields together with its majorGroups list and an isOpenAll flag. The
 * fields are plain storage with get and set pairs; ints start at 0, Strings and the list at null,
 * and isOpenAll at false.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityCategoryListData {

    private String badge;
    private int is211;
    private int is985;
    private int isDoubleTop;
    private String nature;
    /**
     * isOpenAll is a true boolean written through setOpenAll and read through isOpenAll(), unlike
     * the int flags is211, is985 and isDoubleTop, which accept any int.
     */
    private boolean isOpenAll;
    private String province;
    private String universityCode;
    private String universityName;
    private String universityType;
    private ArrayList<MajorGroups> majorGroups;

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object's
     * majorGroups, and a null list comes back as null.
     */
    public ArrayList<MajorGroups> getMajorGroups() {
        return majorGroups;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getMajorGroups.
     */
    public void setMajorGroups(ArrayList<MajorGroups> majorGroups) {
        this.majorGroups = majorGroups;
    }

    public String getBadge() {
        return badge;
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

    public boolean isOpenAll() {
        return isOpenAll;
    }

    public void setOpenAll(boolean openAll) {
        isOpenAll = openAll;
    }

    public String getProvince() {
        return province;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public String getUniversityType() {
        return universityType;
    }

    public void setBadge(String badge) {
        this.badge = badge;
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

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUniversityType(String universityType) {
        this.universityType = universityType;
    }

}
