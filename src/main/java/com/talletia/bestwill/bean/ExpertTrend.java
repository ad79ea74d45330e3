/*
 * A read-only news entry; createTime is a long, and nothing here converts or formats it, so
 * display code must do that itself.
 */
package com.talletia.bestwill.bean;

/**
 * A news item of a service module (server/information): title, link and time.
 */
public class ExpertTrend {

    private String title;
    private String url;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }
}
