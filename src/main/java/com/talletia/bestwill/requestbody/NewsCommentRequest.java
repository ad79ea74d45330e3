/*
 * Carries comment text on a news item, with the commenting user id and an expert id.
 */
package com.talletia.bestwill.requestbody;

public class NewsCommentRequest {
    private int userId;
    private int expertId;
    /**
     * All three ids are ints, so an id left unset reads back as 0 rather than null.
     */
    private int newsId;
    private String content;

    public String getContent() {
        return content;
    }

    public int getExpertId() {
        return expertId;
    }

    public int getNewsId() {
        return newsId;
    }

    public int getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
