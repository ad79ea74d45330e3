/*
 * Holds one entry of a hot news list: title, description, link, picture, type, read count and time
 * as strings, plus an int id and an int stick value, all with plain accessors.
 */
package com.talletia.bestwill.bean;

public class NewsReleasedHotListData {
    private String createTime;
    private String descripe;
    private String linkUrl;
    private int newsId;
    private String newsType;
    private String picUrl;
    /**
     * readNumber is a String here, while NewsReleasedListData keeps it as an int. Copying between
     * the two needs an explicit conversion such as Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String readNumber;
    /**
     * stick defaults to 0 when it is never set, and this class leaves the meaning of other values
     * to its callers.
     */
    private int stick;
    private String title;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDescripe() {
        return this.descripe;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public int getNewsId() {
        return this.newsId;
    }

    public String getNewsType() {
        return this.newsType;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getReadNumber() {
        return this.readNumber;
    }

    public int getStick() {
        return this.stick;
    }

    public String getTitle() {
        return this.title;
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

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReadNumber(String readNumber) {
        this.readNumber = readNumber;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
