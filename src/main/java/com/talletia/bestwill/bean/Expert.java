/*
 * Card data for one expert, mostly read-only. Only title, avatarUrl and code have setters, so
 * those are the values code may replace after parsing; the rest keep what the parser filled. No
 * serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing a field makes older serialized copies unreadable.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * An expert as listed for a service module (expertInfo/list/module): card data and the price of the
 * service asked for. Passed between screens as a Serializable extra.
 */
public class Expert implements Serializable {

    private int id;
    private String name;
    private String title;
    /**
     * headImageURL and avatarUrl are separate fields with no link between them; setAvatarUrl
     * leaves headImageURL unchanged.
     */
    private String headImageURL;
    private String avatarUrl;
    private String code;
    private int goodsId;
    private int price;
    private int questionNum;
    private String successNumber;
    private String workYear;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadImageURL() {
        return headImageURL;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getPrice() {
        return price;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public String getSuccessNumber() {
        return successNumber;
    }

    public String getWorkYear() {
        return workYear;
    }
}
