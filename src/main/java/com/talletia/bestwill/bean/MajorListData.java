/*
 * Represents one row in a list of majors: string descriptors, an int id and a boolean isSelect
 * flag, each read and written through plain accessors. isSelect starts false and id starts at 0. A
 * fresh row therefore counts as unselected, and an id of 0 cannot be told apart from an unset one.
 */
package com.talletia.bestwill.bean;

public class MajorListData {
    private String avgSalary;
    private String boyGirlRate;
    /**
     * id is the only numeric field, and everything else besides the flag, including the rates and
     * the salary, stays as strings.
     */
    private int id;
    /**
     * The boolean getter is isSelect() and the setter is setSelect(), so JavaBeans introspection
     * sees the property as select rather than isSelect.
     */
    private boolean isSelect;
    private String lastYearEmployedRate;
    private String level;
    private String majorCode;
    private String majorName;
    private String majorType;
    private String schoolYear;
    private String subject;

    public String getAvgSalary() {
        return this.avgSalary;
    }

    public String getBoyGirlRate() {
        return this.boyGirlRate;
    }

    public int getId() {
        return this.id;
    }

    public String getLastYearEmployedRate() {
        return this.lastYearEmployedRate;
    }

    public String getLevel() {
        return this.level;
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

    public String getSchoolYear() {
        return this.schoolYear;
    }

    public String getSubject() {
        return this.subject;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setAvgSalary(String avgSalary) {
        this.avgSalary = avgSalary;
    }

    public void setBoyGirlRate(String boyGirlRate) {
        this.boyGirlRate = boyGirlRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastYearEmployedRate(String lastYearEmployedRate) {
        this.lastYearEmployedRate = lastYearEmployedRate;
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

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
