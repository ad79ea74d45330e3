/*
 * Holds year, score, ranking, students, enrollment type, category and user id. It can only be
 * built through the seven-argument constructor, because no no-argument one is declared, and its
 * setters can change any field afterward. It implements Serializable and has only String and int
 * fields.
 */
package com.talletia.bestwill.requestbody;

import java.io.Serializable;

public class WillFormRecommendRequest implements Serializable {
    private int year;
    private int score;
    private int ranking;
    private String students;
    private String enrollType;
    private String category;
    private int userId;

    /**
     * The arguments run year, score, ranking, students, enrollType, category, userId. Since year,
     * score and ranking are all ints, swapping two of them still compiles; for example, a score of
     * 600 passed in the year slot is stored as the year.
     */
    public WillFormRecommendRequest(int year, int score, int ranking, String students, String enrollType, String category, int userId) {
        this.year = year;
        this.score = score;
        this.ranking = ranking;
        this.students = students;
        this.enrollType = enrollType;
        this.category = category;
        this.userId = userId;
    }

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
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

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
