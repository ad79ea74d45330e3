/*
 * Holds one banner entry's text fields, link, picture URL and a numeric news id, each reached
 * through a plain getter and setter with no checks.
 */
package com.talletia.bestwill.bean;

public class BannerAdList {
    /**
     * createTime is kept as a String here, unlike the long in DefaultAchievement; nothing parses
     * it.
     */
    private String createTime;

    /**
     * The field is spelled descripe, and its getter and setter follow that spelling, so renaming
     * it renames them too.
     */
    private String descripe;

    private String linkUrl;

    /**
     * newsId is a primitive int, so it reads 0 when never set, while the String fields read null.
     */
    private int newsId;

    private String picUrl;

    private String title;



    public String getCreateTime() {
        return createTime;
    }

    public String getDescripe() {
        return descripe;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescripe(String descripe) {
        this.descripe = descripe;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
