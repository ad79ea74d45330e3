/*
 * Describes one university's enrollment plan in a province, with nested MajorEnrollPlan entries in
 * l_MajorEnrollPlan. Unlike the other classes here it has no Jackson annotations and does not
 * implement Serializable, so any JSON binding uses bean names. String getters decode via
 * ErrorLogger.decode; enrollNum, area and the list come back as stored.
 */
package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.List;

public class UniversityEnrollPlan {

    /**
     * No field has an initializer: Strings and the list stay null and ints stay 0 until a setter
     * or initDefault runs.
     */
    private String universityName;
    private String universityCode;
    private String province;
    private String enrollType;
    private String category;
    private String desc;
    private int enrollNum;
    private int area;

    private List<MajorEnrollPlan> l_MajorEnrollPlan;

    public int getArea() {
        return area;
    }

    public String getCategory() {
        return ErrorLogger.decode(category);
    }

    public String getDesc() {
        return ErrorLogger.decode(desc);
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public String getEnrollType() {
        return ErrorLogger.decode(enrollType);
    }

    public List<MajorEnrollPlan> getL_MajorEnrollPlan() {
        return l_MajorEnrollPlan;
    }

    public String getProvince() {
        return ErrorLogger.decode(province);
    }

    public String getUniversityCode() {
        return ErrorLogger.decode(universityCode);
    }

    public String getUniversityName() {
        return ErrorLogger.decode(universityName);
    }

    /**
     * Overwrites seven fields with fixed literal values, including enrollNum 50 and area 1; desc
     * and l_MajorEnrollPlan are left untouched, so they stay null on a fresh object.
     */
    public void initDefault() {
        universityName = "北京大学";
        universityCode = "10001";
        province = "北京";
        enrollType = "第一批本科";
        category = "理科";
        enrollNum = 50;
        area = 1;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setL_MajorEnrollPlan(List<MajorEnrollPlan> l_MajorEnrollPlan) {
        this.l_MajorEnrollPlan = l_MajorEnrollPlan;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

}
