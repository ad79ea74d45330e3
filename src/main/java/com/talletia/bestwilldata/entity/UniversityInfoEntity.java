/*
 * Carries a university's names, code, category, logo, province, city, enroll type, an enrollment
 * rate and the 211/985 flags, filled by Jackson. Most String getters decode through
 * ErrorLogger.decode, but getEnroll_rate returns the stored value as is.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class UniversityInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * name, shortName, code, province, city and enroll_rate have no initializer and stay null
     * until set; the other Strings start as "".
     */
    private String name;
    private String shortName;
    private String code;
    private String category = "";
    private String logo = "";
    private String province;

    private String city;
    private String enroll_rate;

    private String enrollType = "";

    /**
     * is211 and is985 are filled from JSON keys that are the bare numbers "211" and "985", and
     * stay 0 when those keys are absent.
     */
    private int is211;
    private int is985;

    public UniversityInfoEntity() {
    }

    public String getCategory() {
        return ErrorLogger.decode(category);
    }

    public String getCity() {
        return ErrorLogger.decode(city);
    }

    public String getCode() {
        return ErrorLogger.decode(code);
    }

    public String getEnrollType() {
        return ErrorLogger.decode(enrollType);
    }

    public String getEnroll_rate() {
        return enroll_rate;
    }

    public int getIs211() {
        return is211;
    }

    public int getIs985() {
        return is985;
    }

    public String getLogo() {
        return ErrorLogger.decode(logo);
    }

    public String getName() {
        return ErrorLogger.decode(name);
    }

    public String getProvince() {
        return ErrorLogger.decode(province);
    }

    public String getShortName() {
        return ErrorLogger.decode(shortName);
    }

    @JsonSetter("kl")
    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @JsonSetter("pc")
    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    @JsonSetter("enroll_rate")
    public void setEnroll_rate(String enroll_rate) {
        this.enroll_rate = enroll_rate;
    }

    @JsonSetter("211")
    public void setIs211(int is211) {
        this.is211 = is211;
    }

    @JsonSetter("985")
    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Province arrives under the key "pro".
     */
    @JsonSetter("pro")
    public void setProvince(String province) {
        this.province = province;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

}
