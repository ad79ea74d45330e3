/*
 * Describes one reply on a post together with the replier's profile (name, nickname, avatar,
 * level, score) and the nested replies under it. Jackson populates it, taking the JSON keys
 * "rspId", "uid", "url" and "reslist" through annotated setters and other keys by bean name. The
 * nested list holds EzyForumTieziContent items. String getters filter their field through
 * ErrorLogger.filter on each read, while the ints and the list come back directly.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EzyGetResponseEntity implements Serializable {
    // 回复id
    private int                         respID;

    // 用户id
    private int                         userID;

    // 用户名
    private String                      userName;

    // 用户昵称
    private String                      nickName;

    // 用户头像
    private String                      headUrl;

    // 用户等级
    private String                      forumDenji;

    // 用户积分
    private int                         forumScore;

    // 回复内容
    private String                      text;

    // 图片url
    private String                      pictureUrl;

    // 日期
    private String                      date;

    // 回帖的回复列表
    private List<EzyForumTieziContent> ResCommentList   = new ArrayList<EzyForumTieziContent>();

    public String getDate() {
        return ErrorLogger.filter(date);
    }

    public String getForumDenji() {
        return ErrorLogger.filter(forumDenji);
    }

    public int getForumScore() {
        return forumScore;
    }

    public String getHeadUrl() {
        return ErrorLogger.filter(headUrl);
    }

    public String getNickName() {
        return ErrorLogger.filter(nickName);
    }

    public String getPictureUrl() {
        return ErrorLogger.filter(pictureUrl);
    }

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this entity. It
     * starts as an empty ArrayList and becomes null only if null is passed to the setter.
     */
    public List<EzyForumTieziContent> getResCommentList() {
        return ResCommentList;
    }

    public int getRespID() {
        return respID;
    }

    public String getText() {
        return ErrorLogger.filter(text);
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return ErrorLogger.filter(userName);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setForumDenji(String forumDenji) {
        this.forumDenji = forumDenji;
    }

    public void setForumScore(int forumScore) {
        this.forumScore = forumScore;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @JsonSetter("url")
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Filled from the JSON key "reslist". It replaces the list reference outright: the initial
     * empty list is dropped and the given list is shared, not copied.
     */
    @JsonSetter("reslist")
    public void setResCommentList(List<EzyForumTieziContent> resCommentList) {
        ResCommentList = resCommentList;
    }

    /**
     * Filled from the JSON key "rspId", so the JSON key and the Java name differ in case and
     * spelling.
     */
    @JsonSetter("rspId")
    public void setRespID(int respID) {
        this.respID = respID;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Filled from the JSON key "uid".
     */
    @JsonSetter("uid")
    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
