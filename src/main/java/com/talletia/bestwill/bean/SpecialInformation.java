/*
 * Groups one topic's articles into four independent lists, one per section. Each getter hands back
 * the stored list itself, not a copy, so a change made through it shows in this object. A section
 * the data leaves out stays null rather than empty.
 */
package com.talletia.bestwill.bean;

import java.util.List;

/**
 * The articles of one special admission topic (GET special/news/app?province&module), by section:
 * zczx 政策资讯, cjwt 常见问题, lnzt 历年真题, mszt 面试真题.
 */
public class SpecialInformation {
    /**
     * Each section is null, not an empty list, until set, so code that iterates a section must
     * test it for null first.
     */
    private List<NewsBean> zczx;
    private List<NewsBean> cjwt;
    private List<NewsBean> lnzt;
    private List<NewsBean> mszt;

    public List<NewsBean> getZczx() {
        return this.zczx;
    }

    public void setZczx(List<NewsBean> zczx) {
        this.zczx = zczx;
    }

    public List<NewsBean> getCjwt() {
        return this.cjwt;
    }

    public void setCjwt(List<NewsBean> cjwt) {
        this.cjwt = cjwt;
    }

    public List<NewsBean> getLnzt() {
        return this.lnzt;
    }

    public void setLnzt(List<NewsBean> lnzt) {
        this.lnzt = lnzt;
    }

    public List<NewsBean> getMszt() {
        return this.mszt;
    }

    public void setMszt(List<NewsBean> mszt) {
        this.mszt = mszt;
    }

    /**
     * One article entry with the same four fields as SpecialNews but a separate type, so moving an
     * entry between the two needs a field-by-field copy.
     */
    public static class NewsBean {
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
}
