/*
 * One banner ad: an id, a title and description text, a link to open, a picture to show and a
 * background color.
 */
package com.talletia.bestwill.bean;

/**
 * One home banner ad (GET ScrollAds/released/). color is six hex digits without '#'.
 */
public class ScrollAds {
    /**
     * 0 when absent.
     */
    private int newsId;
    private String title;
    private String descripe;
    private String linkUrl;
    private String picUrl;
    /**
     * Has no leading '#', so prepend one before Color.parseColor; for example "FF8800" becomes
     * "#FF8800". A null or malformed value makes that parse throw.
     */
    private String color;

    public int getNewsId() {
        return this.newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescripe() {
        return this.descripe;
    }

    public void setDescripe(String descripe) {
        this.descripe = descripe;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
