/*
 * Holds one news item's fields: two ints, for id and read count, and seven strings for text, type,
 * links and time. Each has a plain getter and setter, and nothing is derived or checked.
 */
package com.talletia.bestwill.bean;

public class RedesignNews {

    /**
     * newsId and readNumber are ints that read 0 until set, so an unset id looks like id 0.
     */
    private int newsId;
    private String title;
    private String descripe;
    private String newsType;
    private String content;
    /**
     * linkUrl and picUrl are stored as given, with no URL parsing or checking.
     */
    private String linkUrl;
    private int readNumber;
    /**
     * createTime is a string here, while the Saving beans keep their times as long values, so the
     * two cannot be compared without parsing.
     */
    private String createTime;
    private String picUrl;

    public String getContent() {
        return content;
    }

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

    public String getNewsType() {
        return newsType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
