/*
 * Stores one form's setup: its id, owner userId, score, ranking, year, category, level and name,
 * plus several lists of strings and a list of UniversityList entries. Each field is reached only
 * through its own getter and setter. Lists are stored and returned by reference, so a caller that
 * changes a returned list changes this object. Serializable lets it be carried inside
 * WillFormNewInitList and WillFormRecommendData.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance succeeds only if the UniversityList elements are serializable
 * as well. With no serialVersionUID declared, any change to the field set also changes the
 * computed stream identifier.
 */
public class WillFormNewInitData implements Serializable {
    private int id;
    private int score;
    private String students;
    private int ranking;
    private String category;
    private String enrollType;
    private int userId;
    /**
     * This list of strings is separate from the single enrollType String. Setting one never
     * updates the other.
     */
    private ArrayList<String> enterTypeList;
    private String level;
    private String willFormName;
    /**
     * universitys holds UniversityList objects, while university just below holds plain strings.
     * These are two independent lists, and nothing keeps them in step.
     */
    private ArrayList<UniversityList> universitys;
    private ArrayList<String> university;
    private ArrayList<String> major;
    /**
     * Reads as 0 when never set, the same as score, ranking, id and userId.
     */
    private int year;
    private ArrayList<String> province;
    private String type;

    public ArrayList<String> getEnterTypeList() {
        return enterTypeList;
    }

    public void setEnterTypeList(ArrayList<String> enterTypeList) {
        this.enterTypeList = enterTypeList;
    }

    public ArrayList<String> getProvince() {
        return province;
    }

    public void setProvince(ArrayList<String> province) {
        this.province = province;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public ArrayList<String> getMajor() {
        return major;
    }

    public void setMajor(ArrayList<String> major) {
        this.major = major;
    }

    public ArrayList<String> getUniversity() {
        return university;
    }

    public void setUniversity(ArrayList<String> university) {
        this.university = university;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getWillFormName() {
        return willFormName;
    }

    public void setWillFormName(String willFormName) {
        this.willFormName = willFormName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<UniversityList> getUniversitys() {
        return universitys;
    }

    public void setUniversitys(ArrayList<UniversityList> universitys) {
        this.universitys = universitys;
    }
}
