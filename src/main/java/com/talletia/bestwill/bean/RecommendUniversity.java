/*
 * Carries one university's recommendation fields, mostly strings plus an int flag for inOrOutCity,
 * each with a plain getter and setter. Nothing is computed or checked.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class members, and any member
 * change alters it.
 */
public class RecommendUniversity implements Serializable{

    private String universityCode;
    private String enrollType;
    /**
     * probability is kept as a string, so any numeric comparison needs parsing by the caller.
     */
    private String probability;
    private String category;
    private String advise;
    private String universityName;
    /**
     * inOrOutCity is an int that defaults to 0 when never set.
     */
    private int inOrOutCity;

    public String getAdvise() {
        return advise;
    }

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public int getInOrOutCity() {
        return inOrOutCity;
    }

    public String getProbability() {
        return probability;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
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

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

}
