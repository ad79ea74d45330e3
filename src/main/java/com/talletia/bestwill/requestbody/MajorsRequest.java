/*
 * Holds a student's name, year, enrollment type and category, together with a university given
 * three ways (by name, code and uid), an order id and an int inOrOutCity value. Each field has a
 * getter and setter that pass values through untouched.
 */
package com.talletia.bestwill.requestbody;

public class MajorsRequest {
    /** 用户ID **/
    private int userId;
    /** 考生姓名 **/
    private String students;
    /** 年份 **/
    private int year;
    /**填报类型**/
    private String enrollType;
    /** 一级分类 **/
    private String category;
    /**
     * 省内外
     */
    private int inOrOutCity;
    /**
     * universityName, universityCode and universityUid are set independently; nothing here checks
     * that they refer to the same university.
     */
    private String universityName;
    /**
     * Stays null unless setOrderId is called.
     */
    private String orderId;
    private String universityCode;
    /** 大学ID **/
    private String universityUid;

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    /**
     * Returns the int as stored. This class gives no meaning to particular values, and the field
     * defaults to 0.
     */
    public int getInOrOutCity() {
        return inOrOutCity;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStudents() {
        return students;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public String getUniversityUid() {
        return universityUid;
    }

    public int getUserId() {
        return userId;
    }

    public int getYear() {
        return year;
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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUniversityUid(String universityUid) {
        this.universityUid = universityUid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
