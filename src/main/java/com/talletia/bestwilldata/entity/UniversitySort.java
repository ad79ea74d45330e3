/*
 * Holds one university's sort entry: an int sort value read from the key "pm", plus code, name,
 * logo, category, city and the 211/985 flags. Jackson fills most fields from short keys via
 * @JsonSetter. Getters decode through ErrorLogger.decode except getCity, which returns city as
 * stored.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class UniversitySort implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private String logoUrl;
    private String category;
    private String city = "";

    private int is211;
    private int is985;
    private int sort;

    public UniversitySort() {
    }

    public String getCategory() {
        return ErrorLogger.decode(category);
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return ErrorLogger.decode(code);
    }

    public int getIs211() {
        return is211;
    }

    public int getIs985() {
        return is985;
    }

    public String getLogoUrl() {
        return ErrorLogger.decode(logoUrl);
    }

    public String getName() {
        return ErrorLogger.decode(name);
    }

    public int getSort() {
        return sort;
    }

    @JsonSetter("kl")
    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @JsonSetter("yxdm")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonSetter("211")
    public void setIs211(int is211) {
        this.is211 = is211;
    }

    @JsonSetter("985")
    public void setIs985(int is985) {
        this.is985 = is985;
    }

    /**
     * The JSON key "logo" fills the logoUrl field.
     */
    @JsonSetter("logo")
    public void setLogoUrl(String logo) {
        this.logoUrl = logo;
    }

    @JsonSetter("yxmc")
    public void setName(String name) {
        this.name = name;
    }

    @JsonSetter("pm")
    public void setSort(int pm) {
        this.sort = pm;
    }

}
