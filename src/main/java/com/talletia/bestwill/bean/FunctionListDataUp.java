/*
 * Has the same six fields as FunctionListData without the ischang flag. A conversion must copy
 * key, title, logoUrl, link, type and isFixed, and the local edit mark is left out of what is
 * sent. Each field has a getter and setter, so entries can be built in code rather than only
 * parsed.
 */
package com.talletia.bestwill.bean;

/**
 * One function as sent in FunctionSaveOrUpdateRequest (POST function/saveOrUpdate), in home-grid order.
 */
public class FunctionListDataUp {
    private String key;
    private String title;
    private String logoUrl;
    private String link;
    private String type;
    private int isFixed;

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsFixed() {
        return this.isFixed;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }
}
