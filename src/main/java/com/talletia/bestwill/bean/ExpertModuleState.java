/*
 * Editable state of one service module. Only price and status have setters, so these are the two
 * values an expert's changes land in; the texts, the icon and the price bounds stay as parsed.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * One service module as an expert sees it (expertInfo/edit/service/): its text, the expert's price
 * within minPrice..bigPrice and status 1 (open) or 0.
 */
public class ExpertModuleState implements Serializable {

    private int serviceModuleId;
    private String name;
    private String introduce;
    private String process;
    private int price;
    private int minPrice;
    private int bigPrice;
    private String iconUrl;
    private int status;

    public int getServiceModuleId() {
        return serviceModuleId;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getProcess() {
        return process;
    }

    public int getPrice() {
        return price;
    }

    /**
     * setPrice stores any int and does not clamp to minPrice..bigPrice, so the caller must check:
     * for example, reject 500 when bigPrice is 300.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getBigPrice() {
        return bigPrice;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getStatus() {
        return status;
    }

    /**
     * setStatus accepts any int, not just 1 or 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
