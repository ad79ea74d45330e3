/*
 * Profile of one expert. Four text fields, motto, detailInfo, successCase and serviceCity, have
 * setters so an editing screen can change them; every other field is only filled by parsing.
 * serviceProvince has no setter while serviceCity has one, so only the city side of the service
 * area can be changed here. The six counts, from ranking to attentionNum, are ints that read 0
 * until filled.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * An expert's profile from expertInfo/detail/: motto, introduction, success cases, service area and
 * counts. Passed to the editing screens as a Serializable extra.
 */
public class ExpertDetail implements Serializable {

    private String name;
    private String motto;
    /**
     * city and serviceCity are separate fields; setServiceCity changes only serviceCity.
     */
    private String city;
    private String detailInfo;
    private String successCase;
    private int ranking;
    private int serviceNum;
    private int serviceYears;
    private int successNum;
    private String serviceProvince;
    private String serviceCity;
    private int questionNum;
    private int attentionNum;

    public String getName() {
        return name;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getCity() {
        return city;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getSuccessCase() {
        return successCase;
    }

    public void setSuccessCase(String successCase) {
        this.successCase = successCase;
    }

    public int getRanking() {
        return ranking;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public int getServiceYears() {
        return serviceYears;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public String getServiceProvince() {
        return serviceProvince;
    }

    public String getServiceCity() {
        return serviceCity;
    }

    public void setServiceCity(String serviceCity) {
        this.serviceCity = serviceCity;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getAttentionNum() {
        return attentionNum;
    }
}
