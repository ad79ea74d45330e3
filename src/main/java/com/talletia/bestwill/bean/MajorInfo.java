/*
 * Holds one major's descriptive record as mutable fields, each with a getter and a setter and with
 * no validation or derived values, so every value reads back exactly as it was last stored. Every
 * field is a String except similarMajor, which is a list, and every field is null until its setter
 * runs. Nothing here ties the fields to one another, so a record can carry a majorCode and a
 * majorName that do not match.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class MajorInfo {
    /**
     * avgSalary and salaryRanking are kept as text, so comparing them directly orders by
     * characters and puts "9000" after "10000". Parse them to numbers before any sorting or
     * arithmetic.
     */
    private String avgSalary;
    private String courseRequire;
    private String educationGoal;
    private String educationRequire;
    private String famousScholar;
    private String mainCourse;
    private String majorCode;
    private String majorName;
    private String majorType;
    private String maxRequireCity;
    private String maxRequireIndustry;
    private String salaryRanking;
    /**
     * similarMajor stays null until setSimilarMajor runs, so code that iterates over it must check
     * for null first.
     */
    private ArrayList<String> similarMajor;
    private String summary;

    public String getAvgSalary() {
        return this.avgSalary;
    }

    public String getCourseRequire() {
        return this.courseRequire;
    }

    public String getEducationGoal() {
        return this.educationGoal;
    }

    public String getEducationRequire() {
        return this.educationRequire;
    }

    public String getFamousScholar() {
        return this.famousScholar;
    }

    public String getMainCourse() {
        return this.mainCourse;
    }

    public String getMajorCode() {
        return this.majorCode;
    }

    public String getMajorName() {
        return this.majorName;
    }

    public String getMajorType() {
        return this.majorType;
    }

    public String getMaxRequireCity() {
        return this.maxRequireCity;
    }

    public String getMaxRequireIndustry() {
        return this.maxRequireIndustry;
    }

    public String getSalaryRanking() {
        return this.salaryRanking;
    }

    public ArrayList<String> getSimilarMajor() {
        return this.similarMajor;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setAvgSalary(String avgSalary) {
        this.avgSalary = avgSalary;
    }

    public void setCourseRequire(String courseRequire) {
        this.courseRequire = courseRequire;
    }

    public void setEducationGoal(String educationGoal) {
        this.educationGoal = educationGoal;
    }

    public void setEducationRequire(String educationRequire) {
        this.educationRequire = educationRequire;
    }

    public void setFamousScholar(String famousScholar) {
        this.famousScholar = famousScholar;
    }

    public void setMainCourse(String mainCourse) {
        this.mainCourse = mainCourse;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    public void setMaxRequireCity(String maxRequireCity) {
        this.maxRequireCity = maxRequireCity;
    }

    public void setMaxRequireIndustry(String maxRequireIndustry) {
        this.maxRequireIndustry = maxRequireIndustry;
    }

    public void setSalaryRanking(String salaryRanking) {
        this.salaryRanking = salaryRanking;
    }

    /**
     * Stores the caller's list object itself rather than a copy. Later changes to that list, or to
     * the one getSimilarMajor returns, therefore show up in this record.
     */
    public void setSimilarMajor(ArrayList<String> arrayList) {
        this.similarMajor = arrayList;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
