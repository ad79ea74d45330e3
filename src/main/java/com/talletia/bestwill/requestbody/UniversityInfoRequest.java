/*
 * Names a university by code and by name, together with a user id, year, category, enrollment
 * type, students string and an inOrOutCity value, all behind plain getters and setters. It
 * implements Serializable, and its fields are only Strings and ints, so default Java serialization
 * covers the whole object.
 */
package com.talletia.bestwill.requestbody;

import java.io.Serializable;

public class UniversityInfoRequest implements Serializable {
    private int userId;
    private int year;
    private String category;
    private String enrollType;
    /**
     * universityCode and universityName are held separately and never checked against each other.
     */
    private String universityCode;
    private String universityName;
    private String students;
    /**
     * inOrOutCity is an int rather than a boolean, so it can hold any value and reads 0 when
     * unset.
     */
    private int inOrOutCity;

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public int getInOrOutCity() {
        return inOrOutCity;
    }

    public String getStudents() {
        return students;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public int getUserId() {
        return userId;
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

    public void setInOrOutCity(int inOrOutCity) {
        this.inOrOutCity = inOrOutCity;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
