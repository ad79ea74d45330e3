/*
 * Carries one historical record for a university: text for category, data type, enroll type, name
 * and year, and int values for demandVip, fee and inOrOutCity. Every accessor reads or replaces a
 * single field without validation.
 */
package com.talletia.bestwill.bean;

public class UniversityHistory {

    private String category;        // 类型
    private String dataType;        // 数据类型
    /**
     * A raw int, as is inOrOutCity. Nothing limits the values, so callers choose what each number
     * means, and an unset value reads as 0.
     */
    private int demandVip;
    private String enrollType;
    private int fee;                // 学费
    private int inOrOutCity;
    private String name;            // 名称
    private String universityName;  // 大学名称
    /**
     * Stored as text here, while UniversityPlan keeps its year as an int, so copying values
     * between the two needs parsing or formatting.
     */
    private String year;            // 年份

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

    public String getUniversityName() {
        return universityName;
    }

    public String getYear() {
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

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
