/*
 * Holds one candidate's exam details for a single year: the user id, student name, enrollment
 * type, two category levels, score, ranking and an order id. Each field has a plain getter and
 * setter pair. No setter validates or converts its input, so the matching getter returns whatever
 * value was set, unchanged.
 */
package com.talletia.bestwill.requestbody;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every int field at
 * 0 and every String field null until its setter runs.
 */
public class AddGaoKaoRequest {

    /**
     * 用户ID
     **/
    private int userId;
    /**
     * 考生姓名
     **/
    private String students;
    /**
     * 年份
     **/
    private int year;
    /**
     * 类型
     **/
    private String enrollType;
    /**
     * 一级分类
     **/
    private String firstCategory;
    /**
     * 二级分类
     **/
    private String secondCategory;
    /**
     * 高考成绩
     **/
    private int score;
    /**
     * 高考位次
     **/
    private int ranking;
    /**
     * Has no comment of its own. Like the other String fields, it stays null if never set.
     */
    private String orderId;

    public String getEnrollType() {
        return enrollType;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRanking() {
        return ranking;
    }

    public int getScore() {
        return score;
    }

    public String getSecondCategory() {
        return secondCategory;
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

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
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
