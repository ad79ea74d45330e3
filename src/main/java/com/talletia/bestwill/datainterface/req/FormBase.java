/*
 * No operation code is preset; subclasses or callers set MSG. The fields are written under their
 * Java names.
 */
package com.talletia.bestwill.datainterface.req;

import java.util.List;

/**
 * A request about a will form (the base fields: the student's term and the filters the list was
 * built with; the subclass adds the form's own).
 */
public class FormBase extends Base {
    private String category;
    /**
     * The filter lists start null and are stored by reference. A caller that wants "no filter"
     * must decide between sending null and sending an empty list.
     */
    private List<String> citys;
    private List<String> colleges;
    private String enrollType;
    private List<String> majors;
    private List<String> provinces;
    /**
     * Rank and score are strings, so values are sent exactly as entered, including any spaces or
     * non-digits.
     */
    private String rank;
    private String score;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getCitys() {
        return citys;
    }

    public void setCitys(List<String> citys) {
        this.citys = citys;
    }

    public List<String> getColleges() {
        return colleges;
    }

    public void setColleges(List<String> colleges) {
        this.colleges = colleges;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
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

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
