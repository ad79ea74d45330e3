/*
 * Holds one major returned by a major search, mapped by Jackson from the keys on its setters. id
 * and job bind by their bean names, and string getters pass values through ErrorLogger.readable.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * Unknown keys in the input are skipped instead of failing deserialization, so extra fields in the
 * payload do not stop this type from parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MajorsSearch implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * String fields start null, unlike the "" defaults in MajorInfoDetail and MajorSurvey, so an
     * absent key leaves null for ErrorLogger.readable to receive.
     */
    private String code;// 专业代码
    private int count;// 该专业开设院系数
    private int id;
    private String job;
    private String level;// 学历层次
    private String majorType;// 专业类别
    private String name;// 专业名称
    private String subjectType;// 科类

    /**
     * Jackson uses this no-argument constructor to create instances before calling the setters.
     */
    public MajorsSearch() {
    }

    public String getCode() {
        return ErrorLogger.readable(this.code);
    }

    public int getCount() {
        return this.count;
    }

    public int getId() {
        return this.id;
    }

    public String getJob() {
        return ErrorLogger.readable(this.job);
    }

    public String getLevel() {
        return ErrorLogger.readable(this.level);
    }

    public String getMajorType() {
        return ErrorLogger.readable(this.majorType);
    }

    public String getName() {
        return ErrorLogger.readable(this.name);
    }

    public String getSubjectType() {
        return ErrorLogger.readable(this.subjectType);
    }

    @JsonSetter("zydm")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonSetter("num")
    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJob(String job) {
        this.job = job;
    }

    @JsonSetter("xllx")
    public void setLevel(String level) {
        this.level = level;
    }

    @JsonSetter("zylb")
    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    @JsonSetter("zymc")
    public void setName(String name) {
        this.name = name;
    }

    @JsonSetter("xkml")
    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

}
