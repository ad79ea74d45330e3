/*
 * Holds a user's middle school as a place hierarchy (province, then city, then district), then the
 * school and class names, with the user id. Strings are null and userId is 0 until set; nothing
 * checks that the levels match each other.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of POST midSchool/: the user's middle school.
 */
public class MidSchoolRequest {
    private int userId;
    private String province;
    private String city;
    private String district;
    private String school;
    /**
     * Named className, so its getter is getClassName and does not clash with Object.getClass.
     */
    private String className;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
