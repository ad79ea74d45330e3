/*
 * Holds an expert-service payment: the buyer's id and name, the expert and goods ids, three int
 * amounts (total price, fee and the user's score), and the service name and phone number. Setters
 * only; nothing here checks that the amounts agree with each other.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of an expert-service payment; sent as JSON.
 */
public class PayServiceRequest {
    private int buyerId;
    private String buyerName;
    private int expertId;
    private int goodsId;
    private int totalPrice;
    private int fee;
    private int userScore;
    private String serviceName;
    private String phoneNumber;

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
