/*
 * Plain holder for the group-form generation body, with getters and setters for the student's
 * score, ranking and provinces. It has the same first fields as ChongWenBaoDetailsRequest, without
 * filters, band or paging.
 */
package com.talletia.bestwill.requestbody;

import java.util.List;

/**
 * Body of willForm/init/v2: the score and provinces a new-gaokao group form is generated for.
 */
public class ChongWenBaoRequest {
    private int userId;
    private String students;
    private int year;
    private int score;
    /**
     * ranking is an int, 0 until set, so an unset rank and a rank of 0 look the same.
     */
    private int ranking;
    private String category;
    private String enrollType;
    /**
     * The setter keeps the caller's list itself, so changes to that list after setting show in
     * this body; unset, it is null.
     */
    private List<String> province;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public List<String> getProvince() {
        return province;
    }

    public void setProvince(List<String> province) {
        this.province = province;
    }

}
