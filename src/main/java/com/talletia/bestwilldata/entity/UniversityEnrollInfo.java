/*
 * Holds one enrollment record for a year, with category, enroll type, a count and an extra text,
 * filled by Jackson. String getters decode through ErrorLogger.decode; count is returned as
 * stored.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class UniversityEnrollInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All String fields start as "", so absent keys leave non-null values; count stays 0 when
     * absent.
     */
    private String year = "";
    private String category = "";
    private String enrollType = "";
    private int count;
    private String appdenix = "";

    public UniversityEnrollInfo() {
    }

    public String getAppdenix() {
        return ErrorLogger.decode(appdenix);
    }

    public String getCategory() {
        return ErrorLogger.decode(category);
    }

    public int getCount() {
        return count;
    }

    public String getEnrollType() {
        return ErrorLogger.decode(enrollType);
    }

    public String getYear() {
        return ErrorLogger.decode(year);
    }

    @JsonSetter("extra")
    public void setAppdenix(String appdenix) {
        this.appdenix = appdenix;
    }

    @JsonSetter("kl")
    public void setCategory(String category) {
        this.category = category;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @JsonSetter("pc")
    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
