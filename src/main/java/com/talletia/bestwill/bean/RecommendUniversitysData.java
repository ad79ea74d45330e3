/*
 * Holds one university's detail fields, mostly strings and int flags, together with a list of
 * EnrollInfoList entries, each behind a plain getter and setter. Nothing is derived, so flags,
 * probability and list contents read back exactly as set, with ints at 0 and references at null
 * until assigned.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class RecommendUniversitysData {

    private String universityCode;
    /**
     * province here is a single string, unlike the list of provinces held by RecommendCondition.
     */
    private String province;
    /**
     * probability is a string, so ranking or comparing entries by it requires parsing first.
     */
    private String probability;
    private String universityName;
    private String category;
    /**
     * is211, is985 and isDoubleTop are ints rather than booleans; unset they read 0, and nothing
     * limits them to 0 or 1.
     */
    private int is211;
    private int is985;
    private int isDoubleTop;
    private int inOrOutCity;
    private String badge;
    private String nature;
    /**
     * isAttention is likewise an int flag that reads 0 until set.
     */
    private int isAttention;
    /**
     * enrollInfo keeps whatever ArrayList reference is passed in, and getEnrollInfo returns that
     * same list, so edits through either side are shared; it is null until set.
     */
    private ArrayList<EnrollInfoList> enrollInfo;

    public String getBadge() {
        return badge;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<EnrollInfoList> getEnrollInfo() {
        return enrollInfo;
    }

    public int getInOrOutCity() {
        return inOrOutCity;
    }

    public int getIs211() {
        return is211;
    }

    public int getIs985() {
        return is985;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getIsDoubleTop() {
        return isDoubleTop;
    }

    public String getNature() {
        return nature;
    }

    public String getProbability() {
        return probability;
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

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollInfo(ArrayList<EnrollInfoList> enrollInfo) {
        this.enrollInfo = enrollInfo;
    }

    public void setInOrOutCity(int inOrOutCity) {
        this.inOrOutCity = inOrOutCity;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setProbability(String probability) {
        this.probability = probability;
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

}
