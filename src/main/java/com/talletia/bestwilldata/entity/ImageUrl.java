/*
 * Holds a forum picture's full-size and thumbnail links, read from the JSON keys "org" and
 * "thumb". Both getters pass the stored value through ErrorLogger.filter on each read.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 论坛图片
 *
 */
public class ImageUrl implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String url;
    private String url_thumb;

    public String getUrl() {
        return ErrorLogger.filter(url);
    }

    public String getUrl_thumb() {
        return ErrorLogger.filter(url_thumb);
    }

    @JsonSetter("org")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonSetter("thumb")
    public void setUrl_thumb(String url_thumb) {
        this.url_thumb = url_thumb;
    }
}
