/*
 * Carries the same student and filter fields as RecommendRequest: year, score, ranking, name, user
 * id, enrollment type, category, major name, university name, priority type, and the province,
 * university type, enter type and level lists. On top of these it adds the paging values page and
 * pageSize and a String type. Every member is a getter or setter that stores or returns its value
 * unchanged.
 */
package com.talletia.bestwill.requestbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Is not a subclass of RecommendRequest; the shared fields are declared again, so a change to one
 * class is not reflected in the other. It implements Serializable and has only primitive, String
 * and ArrayList of String fields.
 */
public class RecommendShcoolRequest implements Serializable {
    private int score;
    private int ranking;
    private String students;
    private int userId;
    private String enrollType;
    private String category;
    private int year;
    /**
     * Holds the reference passed to setProvince. It is null, not an empty list, until set.
     */
    private ArrayList<String> province;
    private ArrayList<String> universityTypeList;
    private ArrayList<String> enterTypeList;
    private ArrayList<String> levelList;
    private String majorName;
    private String universityName;
    private String priorityType;
    /**
     * page and pageSize are plain ints with no bounds check. Both default to 0 when not set, and
     * no page offset is computed here.
     */
    private int page;
    private int pageSize;
    /**
     * A String with no fixed values enforced in this class; it is null until set.
     */
    private String type;

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public ArrayList<String> getEnterTypeList() {
        return enterTypeList;
    }

    public ArrayList<String> getLevelList() {
        return levelList;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPriorityType() {
        return priorityType;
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

    public String getType() {
        return type;
    }

    public String getUniversityName() {
        return universityName;
    }

    public ArrayList<String> getUniversityTypeList() {
        return universityTypeList;
    }

    public int getUserId() {
        return userId;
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

    public void setEnterTypeList(ArrayList<String> enterTypeList) {
        this.enterTypeList = enterTypeList;
    }

    public void setLevelList(ArrayList<String> levelList) {
        this.levelList = levelList;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPriorityType(String priorityType) {
        this.priorityType = priorityType;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUniversityTypeList(ArrayList<String> universityTypeList) {
        this.universityTypeList = universityTypeList;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
