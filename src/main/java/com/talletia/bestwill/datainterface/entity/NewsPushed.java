/*
 * Plain serializable holder with no annotations or logic. Every field is a String, including
 * news_id, so ids stay as text, and fields not set stay null.
 */
package com.talletia.bestwill.datainterface.entity;

import java.io.Serializable;

/**
 * A news or notice pushed over the news XMPP connection ({"type":"notify","content":{"types":"news",...}}).
 */
public class NewsPushed implements Serializable {
    private String url;
    private String title;
    private String body;
    private String newsOrNotes;
    /**
     * The getter and setter keep the underscore, so bean-based mappers see this property as
     * news_id.
     */
    private String news_id;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getNewsOrNotes() { return newsOrNotes; }
    public void setNewsOrNotes(String newsOrNotes) { this.newsOrNotes = newsOrNotes; }
    public String getNews_id() { return news_id; }
    public void setNews_id(String news_id) { this.news_id = news_id; }
}
