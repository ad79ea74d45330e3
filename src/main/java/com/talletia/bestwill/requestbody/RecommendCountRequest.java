/*
 * Holds a student's year, score, ranking, name, user id, enrollment type and category, plus
 * optional filter values: a level, a university type, and lists of provinces, universities and
 * majors. There is no no-argument constructor. Callers pick either the seven-argument constructor
 * for the core fields or the twelve-argument one that also fills the filters. Neither constructor
 * sets universityName; only its setter fills it.
 */
package com.talletia.bestwill.requestbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable. Every field is a primitive, a String or an ArrayList of String, so a
 * whole instance can be written with Java serialization.
 */
public class RecommendCountRequest implements Serializable {

    private int year;

    private int score;

    private int ranking;

    private String students;

    private int userId;

    private String enrollType;

    private String category;

    private String level;

    private String universityType;

    private ArrayList<String> province;

    private ArrayList<String> university;

    private ArrayList<String> major;

    private String universityName;

    /**
     * Fills only the seven core fields and leaves level, universityType, province, university,
     * major and universityName null. For example, new RecommendCountRequest(y, 600, 1500, name, 7,
     * type, cat) gives getScore() 600 and getProvince() null.
     */
    public RecommendCountRequest(int year, int score, int ranking, String students, int userId, String enrollType, String category) {
        this.year = year;
        this.score = score;
        this.ranking = ranking;
        this.students = students;
        this.userId = userId;
        this.enrollType = enrollType;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Returns the stored list itself. It is null when the object was built with the seven-argument
     * constructor and setMajor was never called.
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

    public ArrayList<String> getUniversity() {
        return university;
    }

    public String getUniversityName() {
        return universityName;
    }

    public String getUniversityType() {
        return universityType;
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

    public void setLevel(String level) {
        this.level = level;
    }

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

    public void setUniversity(ArrayList<String> university) {
        this.university = university;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUniversityType(String universityType) {
        this.universityType = universityType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Sets every field except universityName, which stays null until setUniversityName runs. The
     * three lists are stored as the references passed in, so later changes the caller makes to
     * those lists appear in this request.
     */
    public RecommendCountRequest(int year, int score, int ranking, String students, int userId,
                                 String enrollType, String category, String level, String universityType,
                                 ArrayList<String> province, ArrayList<String> university,
                                 ArrayList<String> major) {
        this.year = year;
        this.score = score;
        this.ranking = ranking;
        this.students = students;
        this.userId = userId;
        this.enrollType = enrollType;
        this.category = category;
        this.level = level;
        this.universityType = universityType;
        this.province = province;
        this.university = university;
        this.major = major;
    }
}
