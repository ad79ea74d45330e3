/*
 * Plain mutable holder for one university of a topic, with name and province as free text and
 * three int flags, all at their defaults until set.
 */
package com.talletia.bestwill.bean;

/**
 * One university of a special admission topic (GET special/universitys/). badge is the logo file name; is211, is985 and isDoubleTop are 1 when true.
 */
public class SpecialSchool {
    private String name;
    /**
     * Only a file name, so a caller must join it to a base path before an image can be loaded.
     */
    private String badge;
    private String province;
    /**
     * The three flags are ints, not booleans, so compare them with 1 rather than testing them as
     * true or false. An unset flag is 0, which is not the true value.
     */
    private int is211;
    private int is985;
    private int isDoubleTop;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBadge() {
        return this.badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getIs211() {
        return this.is211;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public int getIs985() {
        return this.is985;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public int getIsDoubleTop() {
        return this.isDoubleTop;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }
}
