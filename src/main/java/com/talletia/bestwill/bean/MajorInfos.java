/*
 * Carries a major's summary and statistics as plain String fields, each with a matching getter and
 * setter and no checks or conversions. Compared with MajorInfo, it adds boyGirlRate,
 * lastYearEmployedRate, level and subject, and it lacks the similar-major list, the city and
 * industry fields and the scholar and ranking fields. Code that moves data between the two classes
 * must handle those fields by hand. Every field starts out null.
 */
package com.talletia.bestwill.bean;

public class MajorInfos {
    /**
     * avgSalary, boyGirlRate and lastYearEmployedRate are text rather than numbers. The caller
     * must parse them before any arithmetic, and an unset one is null rather than zero.
     */
    private String avgSalary;
    private String boyGirlRate;
    private String courseRequire;
    private String educationGoal;
    private String educationRequire;
    private String lastYearEmployedRate;
    /**
     * level is a free string, and no fixed set of values is enforced here, so whatever text the
     * setter receives is kept.
     */
    private String level;
    private String mainCourse;
    /**
     * majorCode is a String, so leading zeros survive. Stored as text, a code such as "080901"
     * keeps all six characters, whereas an int would drop the leading zero.
     */
    private String majorCode;
    private String majorName;
    private String majorType;
    private String subject;
    private String summary;

    public String getAvgSalary() {
        return this.avgSalary;
    }

    public String getBoyGirlRate() {
        return this.boyGirlRate;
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

    public String getLastYearEmployedRate() {
        return this.lastYearEmployedRate;
    }

    public String getLevel() {
        return this.level;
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

    public String getSubject() {
        return this.subject;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setAvgSalary(String avgSalary) {
        this.avgSalary = avgSalary;
    }

    public void setBoyGirlRate(String boyGirlRate) {
        this.boyGirlRate = boyGirlRate;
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

    public void setLastYearEmployedRate(String lastYearEmployedRate) {
        this.lastYearEmployedRate = lastYearEmployedRate;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
