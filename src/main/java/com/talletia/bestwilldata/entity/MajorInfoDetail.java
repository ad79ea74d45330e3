/*
 * Holds the detailed description of one major at one university. Jackson builds it mostly from the
 * short JSON keys named in the @JsonSetter annotations, and each getter passes the stored string
 * to ErrorLogger.readable. Every field is a String that starts as "", so keys absent from the
 * input leave empty strings, not null. Category, inner major code, major code, major type and
 * university code carry no annotation, so they bind by their bean names or are filled by callers
 * with the plain setters.
 */
package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 专业信息详情
 * 
 */
public class MajorInfoDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Every field is text, including the academy count, the fee and the isX fields, so any numeric
     * or boolean reading of them is left to the caller.
     */
    private String category = "";// 专业门类
    private String description = "";// 专业简介
    private String innerMajorCode = "";// 招办内部专业代码
    private String majorCode = "";// 专业代码
    private String majorType = "";// 专业类型代码
    private String universityCode = "";// 学校代码
    private String academyCount = "";// 院系数量
    private String deplomar = "";// 学位
    private String enrollType = "";// 招生批次
    private String fee = "";// 学费
    private String institudeName = "";// 开课院系
    private String isDoctor = "";// 博士点
    private String isMaster = "";// 硕士点
    private String isNationalKey = "";// 国家重点专业
    private String isProvinceKey = "";// 省级重点专业
    private String schedualYears = "";// 学制
    private String sequence = "";// 专业排序

    public String getAcademyCount() {
        return ErrorLogger.readable(academyCount);
    }

    public String getCategory() {
        return ErrorLogger.readable(category);
    }

    public String getDeplomar() {
        return ErrorLogger.readable(deplomar);
    }

    public String getDescription() {
        return ErrorLogger.readable(description);
    }

    public String getEnrollType() {
        return ErrorLogger.readable(enrollType);
    }

    public String getFee() {
        return ErrorLogger.readable(fee);
    }

    public String getInnerMajorCode() {
        return ErrorLogger.readable(innerMajorCode);
    }

    public String getInstitudeName() {
        return ErrorLogger.readable(institudeName);
    }

    public String getIsDoctor() {
        return ErrorLogger.readable(isDoctor);
    }

    public String getIsMaster() {
        return ErrorLogger.readable(isMaster);
    }

    public String getIsNationalKey() {
        return ErrorLogger.readable(isNationalKey);
    }

    public String getIsProvinceKey() {
        return ErrorLogger.readable(isProvinceKey);
    }

    public String getMajorCode() {
        return ErrorLogger.readable(majorCode);
    }

    public String getMajorType() {
        return ErrorLogger.readable(majorType);
    }

    public String getSchedualYears() {
        return ErrorLogger.readable(schedualYears);
    }

    public String getSequence() {
        return ErrorLogger.readable(sequence);
    }

    public String getUniversityCode() {
        return ErrorLogger.readable(universityCode);
    }

    @com.fasterxml.jackson.annotation.JsonSetter("ysrs")
    public void setAcademyCount(String academyCount) {
        this.academyCount = academyCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * MajorSurvey maps the same key "xw" to its degree field.
     */
    @com.fasterxml.jackson.annotation.JsonSetter("xw")
    public void setDeplomar(String deplomar) {
        this.deplomar = deplomar;
    }

    /**
     * The incoming key "desc" fills description; no field here is named desc.
     */
    @com.fasterxml.jackson.annotation.JsonSetter("desc")
    public void setDescription(String description) {
        this.description = description;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("pc")
    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("fee")
    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setInnerMajorCode(String innerMajorCode) {
        this.innerMajorCode = innerMajorCode;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("ml")
    public void setInstitudeName(String institudeName) {
        this.institudeName = institudeName;
    }

    /**
     * Majors also maps the keys "bsd" and "ssd", to its own isDoctor and isMaster.
     */
    @com.fasterxml.jackson.annotation.JsonSetter("bsd")
    public void setIsDoctor(String isDoctor) {
        this.isDoctor = isDoctor;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("ssd")
    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("gjzd")
    public void setIsNationalKey(String isNationalKey) {
        this.isNationalKey = isNationalKey;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("szd")
    public void setIsProvinceKey(String isProvinceKey) {
        this.isProvinceKey = isProvinceKey;
    }

    /**
     * This plain setter has no JSON key annotation, so majorCode arrives under its bean name or is
     * set by the caller after parsing.
     */
    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    /**
     * MajorSurvey also maps key "xz", to its learnYear field.
     */
    @com.fasterxml.jackson.annotation.JsonSetter("xz")
    public void setSchedualYears(String schedualYears) {
        this.schedualYears = schedualYears;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("pm")
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }
}
