/*
 * Holds one news item's text, links and identifiers as mutable fields with plain accessors and no
 * checks. The update-time accessors have no field of their own: getUpdateTime and setUpdateTime
 * read and write createTime.
 */
package com.talletia.bestwill.bean;

public class NewsHot {
    private String content;
    private String createTime;
    /**
     * date and createTime are separate strings, and nothing here keeps them consistent with each
     * other.
     */
    private String date;
    private String descripe;
    private String linkUrl;
    private int newsId;
    private String newsType;
    private String picUrl;
    private String title;

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDate() {
        return this.date;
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

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns createTime. After setCreateTime("a") followed by setUpdateTime("b"), both
     * getCreateTime and getUpdateTime return "b".
     */
    public String getUpdateTime() {
        return this.createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overwrites createTime, so whichever of setCreateTime or setUpdateTime runs last decides the
     * value that both getters return.
     */
    public void setUpdateTime(String createTime) {
        this.createTime = createTime;
    }
}
