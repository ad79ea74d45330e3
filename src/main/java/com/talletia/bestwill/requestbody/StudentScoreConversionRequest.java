/*
 * Carries one exam result: score, year, class ranking and class size, school ranking, school name,
 * a category and a students string, each behind a plain getter and setter. Values are kept exactly
 * as set, and unset ints read 0.
 */
package com.talletia.bestwill.requestbody;

public class StudentScoreConversionRequest {
    //班级排名
    private int classRanking;
    //班级人数
    private int classNum;
    //考试年份
    private int year;
    //学校排名
    private int schoolRanking;
    /**
     * score is an int, so fractional marks cannot be held here.
     */
    private int score;
    private String schoolName;
    //分组
    private String category;
    /**
     * students, like category, is a free String with no allowed values enforced here.
     */
    private String students;

    public int getClassRanking() {
        return classRanking;
    }

    public int getClassNum() {
        return classNum;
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

    public String getSchoolName() {
        return schoolName;
    }

    public String getCategory() {
        return category;
    }

    public String getStudents() {
        return students;
    }

    public void setClassRanking(int classRanking) {
        this.classRanking = classRanking;
    }

    /**
     * classNum and classRanking are never compared, so a ranking beyond the class size is stored
     * unchanged.
     */
    public void setClassNum(int classNum) {
        this.classNum = classNum;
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

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStudents(String students) {
        this.students = students;
    }
}
