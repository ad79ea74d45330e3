/*
 * Represents one university and major-group entry: codes and names for the university and group, a
 * badge, a category, a probability string, a rank, two int flags and a list of MajorsList entries.
 * Each accessor reads or replaces one field with no checks.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so any change to the fields changes the computed one.
 * Serializing also needs every non-null MajorsList element to be Serializable, or writing throws
 * NotSerializableException.
 */
public class UniversityList implements Serializable{

    /**
     * A raw int flag; an unset value reads as 0, which cannot be told apart from an explicit 0.
     */
    private int allowSwap;                  // 是否允许调剂
    private String badge;                   // 院校标签
    private String category;                // 类别
    private String groupCode;               // 专业组代码
    private String groupName;               // 专业组名称
    private int inOrOutCity;
    /**
     * getMajors returns this same list, so a caller's edits change the stored majors; it is null
     * until setMajors runs.
     */
    private ArrayList<MajorsList> majors;   // 专业列表
    private String probability;             // 概率
    /**
     * Kept apart from probability; setting one never adjusts the other.
     */
    private int rank;
    private String universityCode;          // 院校代码
    private String universityName;          // 院校名称

    public int getAllowSwap() {
        return allowSwap;
    }

    public String getBadge() {
        return badge;
    }

    public String getCategory() {
        return category;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getInOrOutCity() {
        return inOrOutCity;
    }

    public ArrayList<MajorsList> getMajors() {
        return majors;
    }

    public String getProbability() {
        return probability;
    }

    public int getRank() {
        return rank;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setAllowSwap(int allowSwap) {
        this.allowSwap = allowSwap;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInOrOutCity(int inOrOutCity) {
        this.inOrOutCity = inOrOutCity;
    }

    public void setMajors(ArrayList<MajorsList> majors) {
        this.majors = majors;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
