/*
 * Holds one entry's profile fields as mutable properties, an int id and eight strings, with a
 * getter and setter for each and the fields declared after the accessors. Nothing is validated or
 * derived, so every value comes back exactly as it was set.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class members, and adding or
 * removing a member changes it.
 */
public class RecommendListData implements Serializable {

    public String getDetailInfo() {
        return detailInfo;
    }

    public String getHeadImageURL() {
        return headImageURL;
    }

    /**
     * id is the only primitive field; it reads 0 until set, while every string field reads null.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * questionNum, serviceNum and serviceYears are strings, not numbers, so a caller needs to
     * parse them before any arithmetic.
     */
    public String getQuestionNum() {
        return questionNum;
    }

    public String getServiceCity() {
        return serviceCity;
    }

    public String getServiceList() {
        return serviceList;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public String getServiceYears() {
        return serviceYears;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setHeadImageURL(String headImageURL) {
        this.headImageURL = headImageURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public void setServiceCity(String serviceCity) {
        this.serviceCity = serviceCity;
    }

    public void setServiceList(String serviceList) {
        this.serviceList = serviceList;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setServiceYears(String serviceYears) {
        this.serviceYears = serviceYears;
    }

    /**
     * Field order has no effect on the accessors above, which read and write these fields by name.
     */
    private int id;
    private String headImageURL;
    private String name;
    private String detailInfo;
    private String serviceList;
    private String questionNum;
    private String serviceNum;
    private String serviceYears;
    private String serviceCity;
}
