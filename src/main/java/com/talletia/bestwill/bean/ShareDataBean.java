/*
 * Mutable holder of the four share texts, each with a getter and setter, and each null until set.
 */
package com.talletia.bestwill.bean;

/**
 * The share texts of config/share/config: title, content, picture (img) and the link to share (data).
 */
public class ShareDataBean {

    private String title;
    private String content;
    private String img;
    /**
     * Despite its envelope-like name, data holds the link to share, not a nested object, so it is
     * passed on as the share target.
     */
    private String data;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
