/*
 * Has getters only and is filled by a parser. content keeps any emoji codes as raw text, and
 * createTime stays a string.
 */
package com.talletia.bestwilldata.entity.expert;

/**
 * A piece of content of an expert's live broadcast: its text (emoji codes included) and when it was
 * posted ("yyyy-MM-dd HH:mm:ss").
 */
public class LiveContent {

    private int id;
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
