/*
 * Holds a student's year, score, ranking, name, user id, enrollment type and category, together
 * with a major name, a university name, a priority type and four string lists for province,
 * university type, enter type and level filters. Each field has a getter and setter that pass the
 * value through unchanged. List references are neither copied nor checked for null.
 */
package com.talletia.bestwill.requestbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Has only the implicit no-argument constructor, so every list starts null, not empty, and code
 * reading getProvince or the other list getters must handle null. It implements Serializable, and
 * all its field types support that.
 */
public class RecommendRequest implements Serializable {

    /** 志愿年份 **/
    private int year;
    /** 高考分数 **/
    private int score;
    /** 高考排名 **/
    private int ranking;
    /** 考生姓名 **/
    private String students;
    /** 用户ID **/
    private int userId;
    /** 填报类型**/
    private String enrollType;
    /** 一级分类 文理科 **/
    private String category;
    /** 专业名称 **/
    private String majorName;
    /**
     * Despite its singular name, province is a list, like the three fields below it whose names
     * end in List.
     */
    private ArrayList<String> province;
    private ArrayList<String> universityTypeList;
    private ArrayList<String> enterTypeList;
    private ArrayList<String> levelList;
    /**
     * Stays null unless setUniversityName is called.
     */
    private String universityName;
    /**
     * A single String; this class enforces no fixed set of values for it.
     */
    private String priorityType;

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
