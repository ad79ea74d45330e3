/*
 * Holds an order request: a pay id, a type string and the user id, all write-only; nothing checks
 * the type.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of the WeChat and Alipay order requests; sent as JSON.
 */
public class WxPayRequest {
    private String payId;
    private String type;
    private int userId;

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
