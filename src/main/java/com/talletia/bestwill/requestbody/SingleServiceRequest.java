/*
 * Holds the details of one service entry (description, limit condition, device, integer price,
 * service name, user id and user score) as mutable fields with a getter and setter each. Nothing
 * is validated, so strings stay null and ints stay 0 until set.
 */
package com.talletia.bestwill.requestbody;

public class SingleServiceRequest {
    private String describe;
    private String limitCondition;
    private String device;
    /**
     * price is a plain int, so an unset price reads as 0 and cannot be told apart from a price of
     * zero.
     */
    private int price;
    private String serviceName;
    private int userId;
    private int userScore;

    public String getDescribe() {
        return describe;
    }

    public String getLimitCondition() {
        return limitCondition;
    }

    public String getDevice() {
        return device;
    }

    public int getPrice() {
        return price;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setLimitCondition(String limitCondition) {
        this.limitCondition = limitCondition;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    @Override
    public String toString() {
        // The text lists every field except limitCondition, so that value never appears wherever
        // this string is printed or logged.
        return "SingleServiceRequest{" +
                "describe='" + describe + '\'' +
                ", device='" + device + '\'' +
                ", price=" + price +
                ", serviceName='" + serviceName + '\'' +
                ", userId=" + userId +
                ", userScore=" + userScore +
                '}';
    }
}
