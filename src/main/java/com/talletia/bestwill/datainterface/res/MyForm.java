/*
 * Plain data holder that Jackson fills from a saved form's JSON through the no-argument
 * constructor and the setters. It is Serializable, so it can also travel through Java
 * serialization. Score and rank stay strings as received, and the filter lists stay null when
 * their keys are missing.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * One saved will form of the older backend (PushWillInterface.getMyFormList): the score and the
 * filters it was made for. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyForm implements Serializable {
    /**
     * Fixed at 1 so that instances serialized before a compatible field change still read back.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive, so a missing id reads as 0 rather than null.
     */
    private int id;
    private String students;
    private String category;
    private String enrollType;
    private String score;
    private String rank;
    /**
     * Each filter list is null, not empty, when its key is absent, so readers must check for null
     * before iterating.
     */
    private List<String> colleges;
    private List<String> majors;
    private List<String> provinces;
    /**
     * Named citys as it stands; the JSON key must match this name for Jackson to fill it through
     * setCitys.
     */
    private List<String> citys;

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public List<String> getColleges() {
        return colleges;
    }

    public void setColleges(List<String> colleges) {
        this.colleges = colleges;
    }

    public List<String> getMajors() {
        return majors;
    }

    public void setMajors(List<String> majors) {
        this.majors = majors;
    }

    public List<String> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<String> provinces) {
        this.provinces = provinces;
    }

    public List<String> getCitys() {
        return citys;
    }

    public void setCitys(List<String> citys) {
        this.citys = citys;
    }

}
