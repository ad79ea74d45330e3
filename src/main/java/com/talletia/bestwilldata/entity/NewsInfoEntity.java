/*
 * Holds one news item read from JSON by Jackson and carried as a Serializable object. Setters
 * store values exactly as received, and every String getter passes its field through
 * ErrorLogger.decode on the way out, so callers see the decoded form while serialization keeps the
 * stored form. Setters annotated with @JsonSetter bind short JSON keys; the rest bind by bean
 * name.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class NewsInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * String fields start as "" rather than null, so a key missing from the JSON still leaves a
     * non-null value for ErrorLogger.decode.
     */
    private String title = "";
    private String publisher = "";
    private String description = "";
    private String newsUrl = "";
    private String publishedTime = "";
    private String type = "";

    private long timeStamp;
    private int newsId;

    private int attentionNum;

    /**
     * The getter isCare() and setter setCare() give Jackson the bean property name "care", not
     * "isCare".
     */
    private boolean isCare = false;

    private String province = "";

    private String content = "";

    private String imageUrl = "";

    public int getAttentionNum() {
        return attentionNum;
    }

    public String getContent() {
        return ErrorLogger.decode(content);
    }

    public String getDescription() {
        return ErrorLogger.decode(description);
    }

    public String getImageUrl() {
        return ErrorLogger.decode(imageUrl);
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsUrl() {
        return ErrorLogger.decode(newsUrl);
    }

    public String getProvince() {
        return ErrorLogger.decode(province);
    }

    public String getPublishedTime() {
        return ErrorLogger.decode(publishedTime);
    }

    public String getPublisher() {
        return ErrorLogger.decode(publisher);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return ErrorLogger.decode(title);
    }

    public String getType() {
        return ErrorLogger.decode(type);
    }

    public boolean isCare() {
        return isCare;
    }

    @JsonSetter("ydl")
    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public void setCare(boolean isCare) {
        this.isCare = isCare;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @JsonSetter("desc")
    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonSetter("id")
    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    @JsonSetter("link")
    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    /**
     * Both setPro (bound to "pro") and setProvince write the same field, so either JSON key fills
     * province; if both appear, the one read last wins.
     */
    @JsonSetter("pro")
    public void setPro(String province) {
        this.province = province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @JsonSetter("time")
    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    @JsonSetter("from")
    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
