/*
 * Plain mutable holder for one article. id defaults to 0 and the three texts to null until their
 * setters run, and nothing here checks linkUrl before it is used.
 */
package com.talletia.bestwill.bean;

/**
 * One article of a special admission topic (GET special/news/): policy news, FAQ or reference, opened by linkUrl.
 */
public class SpecialNews {
    /**
     * An int, so a missing id reads as 0 rather than null.
     */
    private int id;
    private String title;
    private String description;
    private String linkUrl;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
