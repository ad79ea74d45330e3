/*
 * Holds the values used to compare one major, all as Strings with bare getters and setters, so
 * nothing is parsed or checked on the way in or out.
 */
package com.talletia.bestwill.bean;

public class MajorCompare {

    /**
     * Figures such as avgSalary, graduateNum, jobRate and the ranking fields are text, so any
     * comparison across majors must parse them first. Comparing the strings directly puts "9000"
     * after "12000", because '9' follows '1'.
     */
    private String avgSalary;
    private String boyGirlRate;
    private String degree;
    private String famousScholar;
    private String graduateNum;
    private String jobRate;
    private String level;
    /**
     * majorCode and majorName are independent strings; nothing here checks that they describe the
     * same major.
     */
    private String majorCode;
    private String majorName;
    private String majorType;
    private String salaryRanking;
    private String schoolYear;
    private String subject;
    private String subjectRanking;
    /**
     * wenLikeRage is stored and returned under exactly that name. Renaming the field's accessors
     * changes the bean property name derived from them.
     */
    private String wenLikeRage;

    public String getAvgSalary() {
        return avgSalary;
    }

    public String getBoyGirlRate() {
        return boyGirlRate;
    }

    public String getDegree() {
        return degree;
    }

    public String getFamousScholar() {
        return famousScholar;
    }

    public String getGraduateNum() {
        return graduateNum;
    }

    public String getJobRate() {
        return jobRate;
    }

    public String getLevel() {
        return level;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getMajorType() {
        return majorType;
    }

    public String getSalaryRanking() {
        return salaryRanking;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectRanking() {
        return subjectRanking;
    }

    public String getWenLikeRage() {
        return wenLikeRage;
    }

    public void setAvgSalary(String avgSalary) {
        this.avgSalary = avgSalary;
    }

    public void setBoyGirlRate(String boyGirlRate) {
        this.boyGirlRate = boyGirlRate;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setFamousScholar(String famousScholar) {
        this.famousScholar = famousScholar;
    }

    public void setGraduateNum(String graduateNum) {
        this.graduateNum = graduateNum;
    }

    public void setJobRate(String jobRate) {
        this.jobRate = jobRate;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public void setSalaryRanking(String salaryRanking) {
        this.salaryRanking = salaryRanking;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectRanking(String subjectRanking) {
        this.subjectRanking = subjectRanking;
    }

    public void setWenLikeRage(String wenLikeRage) {
        this.wenLikeRage = wenLikeRage;
    }
}
