/*
 * Holds the condition a recommendation is computed from: the user, the year, the students value,
 * score and ranking, category and enroll type, preferred provinces and majors, and an order id.
 * Every field has a getter and setter and no value is checked here, so an unset int reads 0 and an
 * unset string or list reads null.
 */
package com.talletia.bestwill.requestbody;

import java.util.List;

/**
 * Body of recommend/condition/ and recommend/vip/condition/: the student's recommendation
 * condition.
 */
public class RecommendConditionRequest {
    private int userId;
    private int year;
    private String students;
    private int score;
    private int ranking;
    private String category;
    private String enrollType;
    /**
     * The setter keeps the caller's list object, not a copy, so adding to that list later also
     * changes this request.
     */
    private List<String> province;
    private List<String> major;
    /**
     * A string, unlike the int ids; it stays null when never set.
     */
    private String orderId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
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

    public List<String> getMajor() {
        return major;
    }

    public void setMajor(List<String> major) {
        this.major = major;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
