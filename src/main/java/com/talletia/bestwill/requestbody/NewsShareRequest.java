/*
 * Records a share by a user, with a share type string.
 */
package com.talletia.bestwill.requestbody;

public class NewsShareRequest {
    private int userId;
    /**
     * A single String slot that holds either a news id or a type. The class itself does not tell
     * the two apart, so whoever reads it has to.
     */
    private String newsIdOrType;
    private String shareType;

    public String getNewsIdOrType() {
        return newsIdOrType;
    }

    public String getShareType() {
        return shareType;
    }

    public int getUserId() {
        return userId;
    }

    public void setNewsIdOrType(String newsIdOrType) {
        this.newsIdOrType = newsIdOrType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
