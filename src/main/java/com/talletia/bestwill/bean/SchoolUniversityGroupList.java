/*
 * One row of a multi-type recommendation list: a university group with its admission figures,
 * attributes, per-year enroll info and per-major enroll info. It implements MultiItemEntity so
 * that the imported adapter library's multi-type adapter can choose a layout from getItemType.
 * Because itemType is set locally, the same class serves as a title, university or major row. A
 * row added without setItemType reports 0, which none of the three types uses.
 */
package com.talletia.bestwill.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * One recommended university group (v2/school/university, v2/school/major,
 * school/university/other). The lists tag each row with its item type (1 title, 2 university,
 * 3 major) before adding it; itemType is not sent by the server.
 */
public class SchoolUniversityGroupList implements MultiItemEntity {
    private int count;
    private String universityCode;
    private String universityName;
    private String groupCode;
    private String category;
    private String shortCategory;
    private String enterType;
    /**
     * probability is text, so turn it into a number before comparing: as strings, "9" sorts after
     * "80".
     */
    private String probability;
    private int year;
    /**
     * minScore and minRanking default to 0 when absent, so a 0 cannot be told apart from a missing
     * value.
     */
    private int minScore;
    private int minRanking;
    private String province;
    private String nature;
    private String type;
    /**
     * isHot and the three tier flags are ints and default to 0.
     */
    private int isHot;
    private int is985;
    private int is211;
    private int isDoubleTop;
    /**
     * Two separate detail lists: enrollInfo of SchoolUniversityEnrollInfo and majorEnrollInfo of
     * SchoolMajorData. Either may be null, so check it before iterating or expanding a row.
     */
    private ArrayList<SchoolUniversityEnrollInfo> enrollInfo;
    private ArrayList<SchoolMajorData> majorEnrollInfo;
    /**
     * Not part of the payload, so after parsing it stays 0 until setItemType is called. The
     * adapter needs a layout for every value it meets.
     */
    private int itemType;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getShortCategory() {
        return shortCategory;
    }

    public void setShortCategory(String shortCategory) {
        this.shortCategory = shortCategory;
    }

    public String getEnterType() {
        return enterType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public String getProbability() {
        return probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getMinRanking() {
        return minRanking;
    }

    public void setMinRanking(int minRanking) {
        this.minRanking = minRanking;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIs985() {
        return is985;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public int getIs211() {
        return is211;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public int getIsDoubleTop() {
        return isDoubleTop;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }

    public ArrayList<SchoolUniversityEnrollInfo> getEnrollInfo() {
        return enrollInfo;
    }

    public void setEnrollInfo(ArrayList<SchoolUniversityEnrollInfo> enrollInfo) {
        this.enrollInfo = enrollInfo;
    }

    public ArrayList<SchoolMajorData> getMajorEnrollInfo() {
        return majorEnrollInfo;
    }

    public void setMajorEnrollInfo(ArrayList<SchoolMajorData> majorEnrollInfo) {
        this.majorEnrollInfo = majorEnrollInfo;
    }

    /**
     * Returns the locally set type, which the multi-type adapter reads to pick each row's layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
