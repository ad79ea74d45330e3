/*
 * Holds five string fields, for category, enter type, probability, group code and short category,
 * each with a plain getter and setter.
 */
package com.talletia.bestwill.bean;

public class SchoolUniversityEnrollInfo {

    private String category;
    private String enterType;
    /**
     * probability is a string, so comparisons or sorting by it require parsing first.
     */
    private String probability;
    private String groupCode;
    /**
     * shortCategory is stored separately; nothing derives it from category or keeps the two
     * consistent.
     */
    private String shortCategory;

    public String getCategory() {
        return category;
    }

    public String getEnterType() {
        return enterType;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getProbability() {
        return probability;
    }

    public String getShortCategory() {
        return shortCategory;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setShortCategory(String shortCategory) {
        this.shortCategory = shortCategory;
    }
}
