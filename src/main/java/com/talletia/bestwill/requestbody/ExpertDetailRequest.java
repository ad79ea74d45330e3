/*
 * Gathers an expert's profile fields, from name, city, motto and introduction to ranking, service
 * counts, years and the province and city served, as plain getter and setter pairs. With the
 * implicit constructor, text fields start null and numeric fields start at 0. No setter checks
 * ranges, so a negative service count or year is stored as given.
 */
package com.talletia.bestwill.requestbody;

/**
 * city and serviceCity are separate fields with no link between them, so setting one never changes
 * the other; the same holds for serviceProvince.
 */
public class ExpertDetailRequest {

    /**
     * 用户Id
     **/
    private int userId;
    /**
     * 昵称
     **/
    private String name;
    /**
     * 所在城市
     **/
    private String city;
    /**
     * 成功案例
     **/
    private String successCase;
    /**
     * 个人介绍
     **/
    private String detailInfo;
    /**
     * 排名
     **/
    private int ranking;
    /**
     * 座右铭
     **/
    private String motto;
    /**
     * 服务数量
     **/
    private int serviceNum;
    /**
     * 服务年限
     **/
    private int serviceYears;
    /**
     * 成功数量
     **/
    private int successNum;
    /**
     * 服务省份
     **/
    private String serviceProvince;
    /**
     * 服务城市
     **/
    private String serviceCity;

    public String getCity() {
        return city;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public String getMotto() {
        return motto;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the int ranking exactly as set, or 0 when setRanking was never called.
     */
    public int getRanking() {
        return ranking;
    }

    public String getServiceCity() {
        return serviceCity;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public String getServiceProvince() {
        return serviceProvince;
    }

    public int getServiceYears() {
        return serviceYears;
    }

    public String getSuccessCase() {
        return successCase;
    }

    /**
     * successNum and serviceNum are independent ints; nothing here keeps the success count at or
     * below the service count.
     */
    public int getSuccessNum() {
        return successNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setServiceCity(String serviceCity) {
        this.serviceCity = serviceCity;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setServiceProvince(String serviceProvince) {
        this.serviceProvince = serviceProvince;
    }

    public void setServiceYears(int serviceYears) {
        this.serviceYears = serviceYears;
    }

    public void setSuccessCase(String successCase) {
        this.successCase = successCase;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
