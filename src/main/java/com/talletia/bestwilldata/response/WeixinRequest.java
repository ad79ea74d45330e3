/*
 * Jackson-mapped holder for a prepaid WeChat order: unknown fields in the answer are skipped,
 * every field stays a String as received, and the setters let the app fill detail or change values
 * before they go to PayReq.
 */
package com.talletia.bestwilldata.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talletia.bestwill.datainterface.res.Base;

/**
 * A WeChat payment order from the older server layer: the fields the WeChat SDK's PayReq takes
 * (extra is its package value), and detail, a free field the app fills in before paying.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeixinRequest extends Base {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as the text received; no number conversion happens here.
     */
    private String timestamp;
    /**
     * Read from a JSON field named "extra" and later used as PayReq's package value, because
     * package is a reserved word in Java and cannot be a field name.
     */
    private String extra;
    /**
     * Passed on unchanged; this class neither computes nor checks it.
     */
    private String sign;
    /**
     * Not one of the values PayReq takes; it is null unless the answer or the app sets it.
     */
    private String detail;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
