/*
 * Collects a user id, year, score, ranking, category, enrollment type, students string, level and
 * type, with four string lists for entry types, majors, provinces and universities, each behind a
 * getter and setter. Nothing is validated or copied: strings and lists start as null, and ints
 * start as 0.
 */
package com.talletia.bestwill.requestbody;

import java.util.ArrayList;

public class WillFormInitRequest {
    private String category;
    private String enrollType;
    private ArrayList<String> enterTypeList;
    //批次水平
    private String level;
    /**
     * major, province and university are lists, while level and type are single strings, so one
     * request can carry several majors but only one level.
     */
    private ArrayList<String> major;
    private ArrayList<String> province;
    private int ranking;
    private int score;
    private String students;
    /**
     * type is a free string, and no allowed values are enforced here.
     */
    private String type;
    private ArrayList<String> university;
    /**
     * A userId of 0 is what an unset value looks like.
     */
    private int userId;
    private int year;

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public ArrayList<String> getEnterTypeList() {
        return enterTypeList;
    }

    public String getLevel() {
        return level;
    }

    /**
     * The getter hands out the stored ArrayList itself, so a caller that modifies it changes this
     * object.
     */
    public ArrayList<String> getMajor() {
        return major;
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

    public ArrayList<String> getUniversity() {
        return university;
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

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * The setter stores the given list reference without copying and accepts null.
     */
    public void setMajor(ArrayList<String> major) {
        this.major = major;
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

    public void setUniversity(ArrayList<String> university) {
        this.university = university;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
