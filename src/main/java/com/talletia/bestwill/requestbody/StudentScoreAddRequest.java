/*
 * Gathers one exam result for a user: raw and predicted scores, class, school and province
 * rankings with the counts they are ranked against, exam year, location, enrollment type,
 * categories, school name and a notice text. Each field is a plain mutable value with one getter
 * and one setter, and nothing is computed or validated here. Every int reads 0 until set, so an
 * unset ranking cannot be told apart from a real 0.
 */
package com.talletia.bestwill.requestbody;

public class StudentScoreAddRequest {
    //班级排名
    private int classRanking;
    //考试年份
    private int year;
    //学校排名
    private int schoolRanking;
    /**
     * Rankings and the counts beside them are stored as given and never compared, so a
     * classRanking of 45 with a classNum of 40 is kept unchanged.
     */
    private int score;
    private String city;
    //班级人数
    private int classNum;
    /**
     * enrollType is free text, and no set of allowed values is enforced here.
     */
    private String enrollType;
    //校排名总数
    private int schoolNum;
    //预测分数
    private int predictScore;
    //省排名
    private int provinceRanking;
    /**
     * notice and district are free text and stay null until set.
     */
    private String notice;
    private String district;
    //文理科
    private String firstCategory;
    /**
     * secondCategory is stored beside firstCategory with no check that the two belong together.
     */
    private String secondCategory;
    private String schoolName;
    private String students;
    /**
     * userId ties the result to a user, and 0 means it was never set.
     */
    private int userId;

    public int getClassRanking() {
        return classRanking;
    }

    public int getYear() {
        return year;
    }

    public int getSchoolRanking() {
        return schoolRanking;
    }

    public int getScore() {
        return score;
    }

    public String getCity() {
        return city;
    }

    public int getClassNum() {
        return classNum;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public int getSchoolNum() {
        return schoolNum;
    }

    public int getPredictScore() {
        return predictScore;
    }

    public int getProvinceRanking() {
        return provinceRanking;
    }

    public String getNotice() {
        return notice;
    }

    public String getDistrict() {
        return district;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudents() {
        return students;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Setters assign directly, so a negative ranking or year is stored as is.
     */
    public void setClassRanking(int classRanking) {
        this.classRanking = classRanking;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setSchoolRanking(int schoolRanking) {
        this.schoolRanking = schoolRanking;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setSchoolNum(int schoolNum) {
        this.schoolNum = schoolNum;
    }

    public void setPredictScore(int predictScore) {
        this.predictScore = predictScore;
    }

    public void setProvinceRanking(int provinceRanking) {
        this.provinceRanking = provinceRanking;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
