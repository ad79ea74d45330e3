/*
 * Gathers a score, ranking, year, category, enrollment type and students string with four string
 * lists (entry types, levels, provinces and university types), plus a major name and a willFormId.
 * Every field is set and read through its own getter and setter, and nothing is copied or
 * validated. The list fields start as null, so readers must handle null as well as empty lists.
 */
package com.talletia.bestwill.requestbody;

import java.util.ArrayList;

public class WilFormRecommendInitRequest {
    private String category;
    private String enrollType;
    /**
     * The lists are declared as ArrayList rather than List, so a setter only accepts an ArrayList
     * or a subclass of it.
     */
    private ArrayList<String> enterTypeList;
    private ArrayList<String> levelList;
    private String majorName;
    /**
     * province holds a list of strings, not a single value.
     */
    private ArrayList<String> province;
    private int ranking;
    private int score;
    private String students;
    private ArrayList<String> universityTypeList;
    /**
     * willFormId reads 0 when unset, since an int has no null.
     */
    private int willFormId;
    private int year;

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    /**
     * The getter returns the stored list itself, so any change a caller makes to it shows up in
     * this object.
     */
    public ArrayList<String> getEnterTypeList() {
        return enterTypeList;
    }

    public ArrayList<String> getLevelList() {
        return levelList;
    }

    public String getMajorName() {
        return majorName;
    }

    public ArrayList<String> getProvince() {
        return province;
    }

    public int getRanking() {
        return ranking;
    }

    public int getScore() {
        return score;
    }

    public String getStudents() {
        return students;
    }

    public ArrayList<String> getUniversityTypeList() {
        return universityTypeList;
    }

    public int getWillFormId() {
        return willFormId;
    }

    public int getYear() {
        return year;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list are seen here
     * too.
     */
    public void setEnterTypeList(ArrayList<String> enterTypeList) {
        this.enterTypeList = enterTypeList;
    }

    public void setLevelList(ArrayList<String> levelList) {
        this.levelList = levelList;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setProvince(ArrayList<String> province) {
        this.province = province;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setUniversityTypeList(ArrayList<String> universityTypeList) {
        this.universityTypeList = universityTypeList;
    }

    public void setWillFormId(int willFormId) {
        this.willFormId = willFormId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
