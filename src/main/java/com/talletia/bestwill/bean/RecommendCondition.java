/*
 * Holds a set of filter values as mutable fields, with one plain getter and setter per field and a
 * toString that prints them all. It computes nothing and checks no value, so any int or string,
 * including null, is stored and returned as given.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class RecommendCondition {

    /**
     * year, score and ranking are primitive ints, so they read 0 until set and cannot express "not
     * given" apart from 0.
     */
    private int year;
    private int score;
    private int ranking;
    private String students;
    private String enrollType;
    private String category;
    /**
     * isNew and isAble are ints rather than booleans; callers pass numbers, and an unset value
     * reads 0.
     */
    private int isNew;
    private int isAble;
    /**
     * Both list setters store the caller's list reference and the getters hand the same reference
     * back, so later edits to that list show through getProvince and getMajor.
     */
    private List<String> province;
    private List<String> major;

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public int getIsAble() {
        return isAble;
    }

    public int getIsNew() {
        return isNew;
    }

    public List<String> getMajor() {
        return major;
    }

    public List<String> getProvince() {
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

    public int getYear() {
        return year;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setIsAble(int isAble) {
        this.isAble = isAble;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setMajor(List<String> major) {
        this.major = major;
    }

    public void setProvince(List<String> province) {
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

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and lists print through their own toString; a
        // null string or list prints as null, and isNew and isAble come after the lists rather
        // than in declaration order.
        return "RecommendCondition{" +
                "year=" + year +
                ", score=" + score +
                ", ranking=" + ranking +
                ", students='" + students + '\'' +
                ", enrollType='" + enrollType + '\'' +
                ", category='" + category + '\'' +
                ", province=" + province +
                ", major=" + major +
                ", isNew=" + isNew +
                ", isAble=" + isAble +
                '}';
    }
}
