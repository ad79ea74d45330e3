/*
 * Holds one posted entry tied to a university name: text content, title, link, image links, author
 * details, counters, flags and a like state. Each accessor reads or replaces a single field
 * without checks, and a new instance has numbers at 0, isLike false and every reference null.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and older
 * serialized copies can no longer be read; imgLink, an ArrayList of String, is serialized along
 * with the object.
 */
public class UniversityQuestion implements Serializable{

    /**
     * comment and dianZan are plain int counters that the setters overwrite; nothing in this class
     * increments them.
     */
    private int comment;
    private String content;
    /**
     * Held as a long, so it can go beyond the int range; no unit or conversion is applied here.
     */
    private long createTime;
    private int dianZan;
    private String headImageURL;
    private int id;
    /**
     * getImgLink returns this same list, so a caller's edits change the stored links; it is null
     * until setImgLink runs.
     */
    private ArrayList<String> imgLink;
    /**
     * The accessors are isLike() and setLike(boolean), so bean introspection names the property
     * like, not isLike.
     */
    private boolean isLike;
    /**
     * isVip and isZhuanjia are raw ints; an unset value reads as 0, and nothing limits them to two
     * values.
     */
    private int isVip;              // 是否是会员
    private int isZhuanjia;         // 是否是专家
    private String linkUrl;
    private String title;           //  题目
    /**
     * A raw int whose values this class does not interpret; an unset type reads as 0.
     */
    private int type;
    private String universityName;  //  大学名称
    private int userId;
    private String userName;        //  用户名称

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

    public String getHeadImageURL() {
        return headImageURL;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getImgLink() {
        return imgLink;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsZhuanjia() {
        return isZhuanjia;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUniversityName() {
        return universityName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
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

    public void setHeadImageURL(String headImageURL) {
        this.headImageURL = headImageURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgLink(ArrayList<String> imgLink) {
        this.imgLink = imgLink;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsZhuanjia(int isZhuanjia) {
        this.isZhuanjia = isZhuanjia;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
