/*
 * Holds a university name with year, score, ranking, category, enrollment type and a students
 * string, each behind a plain getter and setter. It implements Serializable, and because its
 * fields are only Strings and ints, default Java serialization covers the whole object.
 */
package com.talletia.bestwill.requestbody;

import java.io.Serializable;

public class UniversityGroupRequest implements Serializable {
    private String category;
    private String enrollType;
    /**
     * ranking and score are independent ints, and neither is derived from the other here, so a
     * caller must set both.
     */
    private int ranking;
    private int score;
    private String students;
    private String universityName;
    private int year;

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

    public String getUniversityName() {
        return universityName;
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

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
