/*
 * Read-only record of one order: every field has a getter and none has a setter.
 */
package com.talletia.bestwill.bean;

/**
 * An order an expert received (expertInfo/order/): payId, serviceName, totalPrice (yuan),
 * buyerName, contactNumber, iconUrl and orderDate (ms since the epoch).
 */
public class Order {

    private String payId;
    private String serviceName;
    /**
     * A whole number, so fractions of a unit cannot be held; it is 0 when absent.
     */
    private int totalPrice;
    private String buyerName;
    private String contactNumber;
    private String iconUrl;
    /**
     * Kept as long because epoch milliseconds for current times overflow an int.
     */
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

    public String getBuyerName() {
        return buyerName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getOrderDate() {
        return orderDate;
    }
}
