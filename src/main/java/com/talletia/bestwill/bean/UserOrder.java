/*
 * Read-only view of one order. There are no setters, so every value comes from outside the class.
 * totalPrice is a whole int and holds only whole yuan. orderDate is a long because millisecond
 * counts pass int's maximum of 2147483647 after about 25 days.
 */
package com.talletia.bestwill.bean;

/**
 * An order a user placed (expertInfo/order/user/): payId, serviceName, totalPrice (yuan),
 * expertName, iconUrl and orderDate (ms since the epoch).
 */
public class UserOrder {

    private String payId;
    private String serviceName;
    private int totalPrice;
    private String expertName;
    private String iconUrl;
    private long orderDate;

    public String getPayId() {
        return payId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getOrderDate() {
        return orderDate;
    }
}
