/*
 * Carries one record across screens by Java serialization, so every field must stay serializable.
 * No serialVersionUID is declared, so adding or removing a field changes the computed one, and an
 * instance written before that change can no longer be read back after it.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * The student record passed between the score screens and the school/subject pickers
 * (intent extra "StudentRecordInfo"). id stays 0 for a record not saved yet.
 */
public class StudentRecordInfo implements Serializable {
    /**
     * Because 0 marks a record that has not been saved, a saved record must never carry id 0.
     */
    private int id;
    private String city;
    private String district;
    private String schoolName;
    /**
     * Both categories are free strings, and nothing in this class limits them to the subject lists
     * in ComString.
     */
    private String firstCategory;
    private String secondCategory;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }
}
