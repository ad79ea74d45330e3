/*
 * Holds a news item's id, title and type, the student's name, score, category and enrollment type,
 * and a phone type string, each behind a getter and setter.
 */
package com.talletia.bestwill.requestbody;

/**
 * Has no userId field, so the student name string is the only person-related value it carries.
 */
public class NewsCollectRequest {

    private String students;
    private int score;
    private String category;
    private String enrollType;
    /**
     * newsId is an int and defaults to 0 when not set, while title and newsType are free text that
     * default to null.
     */
    private int newsId;
    private String title;
    private String newsType;
    private String phoneType;

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public int getScore() {
        return score;
    }

    public String getStudents() {
        return students;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
