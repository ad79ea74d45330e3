/*
 * Describes one college entry with a name, area, code, rate, recommend flag, obey flag, an sszyz
 * value and its list of Major entries. The JSON keys are short codes placed on the accessors
 * ("yxmc", "dy", "yxdm", "gl", "tj", "sszyz", "list"), while the fields keep longer names. The
 * String getters map null to "", but getMajorList can return null.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown keys are ignored while parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class College implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 大学名称
     */
    private String name;
    /**
     * 地域
     */
    private String aera;

    private int sszyz;

    /**
     * 是否推荐
     */
    private int isRecommand;
    /**
     * 代码
     */
    private String code;

    /**
     * 录取率
     */
    private double enrollRate;

    /**
     * 是否服从
     */
    private int obey;
    /**
     * 专业
     */
    private List<Major> majorList;

    /**
     * The same key is placed on both getter and setter, so reading and writing use one JSON name.
     */
    @JsonProperty("dy")
    public String getAera() {
        return null == aera ? "" : aera;
    }

    @JsonProperty("yxdm")
    public String getCode() {
        return null == code ? "" : code;
    }

    @JsonProperty("gl")
    public double getEnrollRate() {
        return enrollRate;
    }

    public int getIsRecommand() {
        return isRecommand;
    }

    /**
     * Returns the stored list itself, or null when "list" was absent, so callers that iterate
     * should check for null.
     */
    @JsonProperty("list")
    public List<Major> getMajorList() {
        return majorList;
    }

    @JsonProperty("yxmc")
    public String getName() {
        return null == name ? "" : name;
    }

    /**
     * obey has no key annotation on either accessor, so it binds under the bean name "obey".
     */
    public int getObey() {
        return obey;
    }

    public int getSszyz() {
        return sszyz;
    }

    @JsonProperty("dy")
    public void setAera(String aera) {
        this.aera = aera;
    }

    @JsonProperty("yxdm")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("gl")
    public void setEnrollRate(double enrollRate) {
        this.enrollRate = enrollRate;
    }

    @JsonProperty("tj")
    public void setIsRecommand(int isRecommand) {
        this.isRecommand = isRecommand;
    }

    @JsonProperty("list")
    public void setMajorList(List<Major> majorList) {
        this.majorList = majorList;
    }

    @JsonProperty("yxmc")
    public void setName(String name) {
        this.name = name;
    }

    public void setObey(int obey) {
        this.obey = obey;
    }

    @JsonProperty("sszyz")
    public void setSszyz(int sszyz) {
        this.sszyz = sszyz;
    }

}
