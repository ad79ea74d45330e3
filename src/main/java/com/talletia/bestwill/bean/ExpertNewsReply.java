/*
 * Holds one reply to an expert's news post: reply content, a long createTime, the replier's
 * userId, nickName and head image URL, the reply's id, plus newsId and expertId. isVip and
 * isZhuanjia are ints that read 0 when unset.
 */
package com.talletia.bestwill.bean;

public class ExpertNewsReply {
    private String content;
    private long createTime;
    private int expertId;
    private String headImageURL;
    private int id;
    private int isVip;
    private int isZhuanjia;
    /**
     * The reply's only reference to a post; it is stored as given and not checked against any
     * post.
     */
    private int newsId;
    private String nickName;
    private int userId;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getExpertId() {
        return expertId;
    }

    public String getHeadImageURL() {
        return headImageURL;
    }

    public int getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsZhuanjia() {
        return isZhuanjia;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setHeadImageURL(String headImageURL) {
        this.headImageURL = headImageURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsZhuanjia(int isZhuanjia) {
        this.isZhuanjia = isZhuanjia;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
