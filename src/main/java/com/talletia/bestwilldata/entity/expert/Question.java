/*
 * A mutable holder of one question's id, asker name, avatar URL, text and creation time; every
 * field but id is a string.
 */
package com.talletia.bestwilldata.entity.expert;

/**
 * An unanswered question as the expert sees it: asker, text and time.
 */
public class Question {

    /**
     * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String userName;
    private String headUrl;
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
