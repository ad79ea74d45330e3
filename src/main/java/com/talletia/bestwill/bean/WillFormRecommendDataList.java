/*
 * Summary record for a form: id, userId, year, category, ranking, score, creation time, enrollment
 * type, a choice marker and a name. All fields are stored through plain accessors with no
 * validation. It is Serializable so that it can sit inside WillFormRecommendData's list.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * Unlike VolunteerWillFormListData, this record has no universityNumber, selection flag or
 * show-choice flag.
 */
public class WillFormRecommendDataList implements Serializable {
    private int id;
    private String students;
    private int userId;
    private int year;
    private String category;
    private int ranking;
    private int score;
    private long createTime;
    private String enrollType;
    /**
     * isChoose is a long here but an int in VolunteerWillFormListData. Assigning this value to
     * that class needs a cast, which truncates anything outside the int range.
     */
    private long isChoose;
    private String name;

    public long getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(long isChoose) {
        this.isChoose = isChoose;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }
}
