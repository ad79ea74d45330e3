/*
 * Holds one custom-service application: the applying user id, a service name, an int price and two
 * free-text fields. It has setters only, so callers fill it in before sending and nothing in the
 * class reads the values back.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of an expert's application for a custom service; sent as JSON.
 */
public class CustomRequest {
    private int userId;
    private String name;
    private int price;
    private String introduce;
    private String process;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setProcess(String process) {
        this.process = process;
    }
}
