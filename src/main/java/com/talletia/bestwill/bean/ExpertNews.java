/*
 * Holds one news post by an expert: content text, a list of image links, a long createTime, a
 * comment count, a dianZan count, the author's expertId and a like flag. The createTime is a long,
 * so it holds a full timestamp value without int truncation.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class ExpertNews {
    private int comment;
    private String content;
    /**
     * A long; storing it in an int would truncate large timestamp values.
     */
    private long createTime;
    private int dianZan;
    private int expertId;
    private int id;
    /**
     * Null until set; an empty post with no images may carry either null or an empty list
     * depending on the caller.
     */
    private ArrayList<String> imgLink;
    /**
     * Exposed as the bean property like through isLike and setLike; starts false.
     */
    private boolean isLike;

    public int getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDianZan() {
        return dianZan;
    }

    public int getExpertId() {
        return expertId;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getImgLink() {
        return imgLink;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDianZan(int dianZan) {
        this.dianZan = dianZan;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgLink(ArrayList<String> imgLink) {
        this.imgLink = imgLink;
    }

    public void setLike(boolean like) {
        isLike = like;
    }
}
