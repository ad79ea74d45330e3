/*
 * Holds what an expert sends to open a service module: the expert and module ids, the name, two
 * free-text parts, an int price and an icon link. Only name and price have getters; the other
 * fields are write-only, and nothing in this class reads them back.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of POST server/openService/: an expert opens a service module at a price.
 */
public class ModuleOpenRequest {

    private int expertId;
    private int serviceModuleId;
    private String name;
    private String introduce;
    private String process;
    private int price;
    private String iconUrl;

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setServiceModuleId(int serviceModuleId) {
        this.serviceModuleId = serviceModuleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
