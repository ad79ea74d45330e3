/*
 * Holds the five read-only prepay values as strings. timestamp is kept as text rather than a
 * number, so it passes on unchanged. All five are null until filled from outside, since the class
 * has no setters.
 */
package com.talletia.bestwill.bean;

/**
 * A WeChat prepay order (pay/weixin/): the fields a PayReq is built from.
 */
public class WxOrder {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
