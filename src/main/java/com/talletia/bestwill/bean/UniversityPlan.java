/*
 * Carries one university plan record with the same kinds of fields as UniversityHistory plus a
 * university code, but with year held as an int. Each accessor reads or replaces one field without
 * checks, and a new instance has every int at 0 and every String at null.
 */
package com.talletia.bestwill.bean;

public class UniversityPlan {

    private String category;        // 类别
    private String dataType;        // 数据类型
    /**
     * A raw int, not a boolean; nothing here restricts the value, and an unset one reads as 0.
     */
    private int demandVip;          // 是否需要会员
    private String enrollType;
    /**
     * Whole numbers only; an unset fee reads as 0, the same as an explicit fee of 0.
     */
    private int fee;                // 学费
    private int inOrOutCity;        // 在市外还是内
    private String name;
    private String universityCode;
    private String universityName;  // 大学名称
    /**
     * An int, so a year such as 2021 sorts numerically. Converting from the String year in
     * UniversityHistory needs Integer.parseInt, which throws NumberFormatException on non-numeric
     * text.
     */
    private int year;               // 年份

    public String getCategory() {
        return category;
    }

    public String getDataType() {
        return dataType;
    }

    public int getDemandVip() {
        return demandVip;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public int getFee() {
        return fee;
    }

    public int getInOrOutCity() {
        return inOrOutCity;
    }

    public String getName() {
        return name;
    }

    public String getUniversityCode() {
        return universityCode;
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

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDemandVip(int demandVip) {
        this.demandVip = demandVip;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setInOrOutCity(int inOrOutCity) {
        this.inOrOutCity = inOrOutCity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
