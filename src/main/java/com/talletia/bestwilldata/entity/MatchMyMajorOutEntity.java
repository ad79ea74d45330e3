/*
 * Pairs one university code with its head picture and the list of Majors matched for it. The
 * picture is read and written under the JSON key "gate" through both @JsonSetter and @JsonGetter,
 * while the other two properties use their bean names.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿匹配-学校匹配-专业匹配结果
 * 
 */
public class MatchMyMajorOutEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String headPicURL = "";// 头图
    private List<Majors> l_majors;
    private String universityCode = "";

    @JsonGetter("gate")
    public String getHeadPicURL() {
        return ErrorLogger.readable(this.headPicURL);
    }

    public List<Majors> getL_majors() {
        return this.l_majors;
    }

    /**
     * Returned as stored, unlike headPicURL, which passes through ErrorLogger.readable.
     */
    public String getUniversityCode() {
        return this.universityCode;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("gate")
    public void setHeadPicURL(String headPicURL) {
        this.headPicURL = headPicURL;
    }

    public void setL_majors(List<Majors> l_majors) {
        this.l_majors = l_majors;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }
}
