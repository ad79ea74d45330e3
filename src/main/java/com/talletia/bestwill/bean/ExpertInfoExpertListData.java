package com.talletia.bestwill.bean;

/**
 * Holds one expert's list entry: id, name, head image URL, motto and serviceList. serviceList is a
 * single String despite its name, so any splitting into several services happens elsewhere.
 */
public class ExpertInfoExpertListData {
    private String headImageURL;
    private int id;
    private String motto;
    private String name;
    /**
     * One String, not a collection.
     */
    private String serviceList;

    public String getHeadImageURL() {
        return headImageURL;
    }

    public int getId() {
        return id;
    }

    public String getMotto() {
        return motto;
    }

    public String getName() {
        return name;
    }

    public String getServiceList() {
        return serviceList;
    }

    public void setHeadImageURL(String headImageURL) {
        this.headImageURL = headImageURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceList(String serviceList) {
        this.serviceList = serviceList;
    }
}
