/*
 * Stores one saved form record: its id, owner userId, score, ranking, year, name and enrollment
 * details, plus flags for selection and for showing a choice. Every field is set and read through
 * accessors with no checks or derived values. Serializable lets instances travel inside
 * VolunteerWillFormList. Unset ints and longs read as 0, unset booleans as false, and unset
 * Strings as null.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes that value and makes older serialized instances fail to deserialize.
 */
public class VolunteerWillFormListData implements Serializable {
    private int id;
    private int score;
    private String students;
    private int ranking;
    private String category;
    private int year;
    private int userId;
    private String name;
    private String enrollType;
    private long createTime;
    private int universityNumber;
    /**
     * The boolean getter is isSelect() and the setter is setSelect, so under JavaBeans naming the
     * property is "select", not "isSelect". A field and a method may share the name isSelect in
     * Java.
     */
    private boolean isSelect;
    /**
     * This is an int here, while WillFormRecommendDataList stores isChoose as a long. Copying a
     * value from that class into this one needs a narrowing cast.
     */
    private int isChoose;
    /**
     * The field name starts with an uppercase letter. setShowChoice assigns it without this
     * because its lowercase parameter name differs only by case. The getter isShowChoice exposes
     * it under the JavaBeans property name "showChoice".
     */
    private boolean ShowChoice;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }

    public boolean isShowChoice() {
        return ShowChoice;
    }

    public void setShowChoice(boolean showChoice) {
        ShowChoice = showChoice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getUniversityNumber() {
        return universityNumber;
    }

    public void setUniversityNumber(int universityNumber) {
        this.universityNumber = universityNumber;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
