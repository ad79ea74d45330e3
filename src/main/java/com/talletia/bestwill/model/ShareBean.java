/*
 * A plain holder that a share screen reads field by field. Every field is null, or 0 for iconRes,
 * until it is set. Pictures are carried as byte arrays inside the serialized bean, so their size
 * adds directly to the extra's size. The getters and setters hand over the arrays themselves, not
 * copies.
 */
package com.talletia.bestwill.model;

import java.io.Serializable;

/**
 * What a share carries (passed as the "shareBean" extra): title, text, link and picture for Weibo,
 * and the texts, links and pictures for WeChat moments (timeline), WeChat friends and QQ zone.
 */
public class ShareBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String text;
    private String actionUrl;
    /**
     * Raw picture bytes, not a path or address; the whole array is written whenever the bean is
     * serialized.
     */
    private byte[] imageData;
    private String timelineTitle;
    private String timelineSummary;
    private String timelineUrl;
    /**
     * Unlike the friend and zone pictures, the moments picture is held as an address string, not
     * as bytes.
     */
    private String timelineImageUrl;
    private String friendTitle;
    private String friendSummary;
    private String friendUrl;
    /**
     * Stored by reference; changing the array after setFriendImage changes what the bean later
     * shares.
     */
    private byte[] friendImage;
    /**
     * Holds a plain int and stays 0 when never set.
     */
    private int iconRes;
    /**
     * zoneLink and zoneUrl are separate fields, and each must be filled on its own.
     */
    private String zoneLink;
    private String zoneTitle;
    private String zoneUrl;
    private byte[] zoneImage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public byte[] getImageData() {
        return imageData;
    }

    /**
     * The caller's array is kept as is, so later writes to it show up in the bean.
     */
    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public String getTimelineTitle() {
        return timelineTitle;
    }

    public void setTimelineTitle(String timelineTitle) {
        this.timelineTitle = timelineTitle;
    }

    public String getTimelineSummary() {
        return timelineSummary;
    }

    public void setTimelineSummary(String timelineSummary) {
        this.timelineSummary = timelineSummary;
    }

    public String getTimelineUrl() {
        return timelineUrl;
    }

    public void setTimelineUrl(String timelineUrl) {
        this.timelineUrl = timelineUrl;
    }

    public String getTimelineImageUrl() {
        return timelineImageUrl;
    }

    public void setTimelineImageUrl(String timelineImageUrl) {
        this.timelineImageUrl = timelineImageUrl;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public String getFriendSummary() {
        return friendSummary;
    }

    public void setFriendSummary(String friendSummary) {
        this.friendSummary = friendSummary;
    }

    public String getFriendUrl() {
        return friendUrl;
    }

    public void setFriendUrl(String friendUrl) {
        this.friendUrl = friendUrl;
    }

    public byte[] getFriendImage() {
        return friendImage;
    }

    public void setFriendImage(byte[] friendImage) {
        this.friendImage = friendImage;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getZoneLink() {
        return zoneLink;
    }

    public void setZoneLink(String zoneLink) {
        this.zoneLink = zoneLink;
    }

    public String getZoneTitle() {
        return zoneTitle;
    }

    public void setZoneTitle(String zoneTitle) {
        this.zoneTitle = zoneTitle;
    }

    public String getZoneUrl() {
        return zoneUrl;
    }

    public void setZoneUrl(String zoneUrl) {
        this.zoneUrl = zoneUrl;
    }

    public byte[] getZoneImage() {
        return zoneImage;
    }

    public void setZoneImage(byte[] zoneImage) {
        this.zoneImage = zoneImage;
    }
}
