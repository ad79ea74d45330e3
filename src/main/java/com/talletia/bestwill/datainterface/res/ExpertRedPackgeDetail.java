/*
 * Models one entry in ExpertRedPackge's list: a real name, price, avatar URL, time, message and
 * phone number, all kept as strings. The JSON keys are the same snake_case words, bound by the
 * field annotations, and unknown keys are ignored. Each field starts as "", so a missing key reads
 * "" while an explicit null is stored as null.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertRedPackgeDetail implements Serializable{
    private static final long serialVersionUID = 1L;

    @JsonProperty("real_name")
    private String real_name = "";
    /**
     * The price is kept as received text, so a value such as "12.50" must be parsed before it can
     * be added to others.
     */
    @JsonProperty("price")
    private String price = "";
    @JsonProperty("headurl")
    private String headurl = "";
    @JsonProperty("time")
    private String time = "";
    @JsonProperty("message")
    private String message = "";
    @JsonProperty("phone_number")
    private String phone_number = "";

    public String getHeadurl() {
        return headurl;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone_number() {
        return phone_number;
    }

    /**
     * Returns the price string unchanged, with no parsing or formatting.
     */
    public String getPrice() {
        return price;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getTime() {
        return time;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Prints every field in declaration order, without the Base values.
     */
    @Override
    public String toString() {
        return "ExpertRedPackgeDetail [real_name=" + real_name + ", price=" + price + ", headurl="
                + headurl + ", time=" + time + ", message=" + message + ", phone_number="
                + phone_number + "]";
    }
}
