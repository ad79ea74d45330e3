/*
 * Carries one reply to a post: its text, date, the post and response ids it belongs to, like
 * count, and the replier's identity. It is built by one of the two constructors or by Jackson,
 * which maps the JSON keys "more", "nickname", "userid" and "yhm" onto the annotated setters and
 * binds the other properties by bean name. String getters pass their field through
 * ErrorLogger.filter on each read, while setters store raw input. Lists of these objects hang off
 * EzyGetResponseEntity as its nested replies.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class EzyForumTieziContent implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed and never set by a constructor, so it is null until setId is called.
     */
    private Integer           id;

    // 回帖内容
    private String            text;

    // 发表日期
    private String            date;

    private int               tieziId;

    private int               responseId;

    // 点赞数
    private long              zanNum;

    // 回帖人户id
    private int               userId;

    private String            nickName;

    private String            userName;

    private String            beizhu;

    private int               moreNum;

    public EzyForumTieziContent() {
        super();
    }

    /**
     * Leaves id, nickName, userName, beizhu and moreNum unset. Arguments do not follow field
     * order: date comes first, then tieziId and responseId. Those two ids are both int, so
     * swapping them still compiles.
     */
    public EzyForumTieziContent(String date, int tieziId, int responseId, String text, long zanNum, int userId) {
        super();
        this.date = date;
        this.tieziId = tieziId;
        this.responseId = responseId;
        this.text = text;
        this.zanNum = zanNum;
        this.userId = userId;
    }

    /**
     * Same as the six-argument constructor, plus userName and beizhu; nickName and moreNum still
     * stay unset.
     */
    public EzyForumTieziContent(String date, int tieziId, int responseId, String text, long zanNum, int userId,
            String userName, String beizhu) {
        super();
        this.date = date;
        this.tieziId = tieziId;
        this.responseId = responseId;
        this.text = text;
        this.zanNum = zanNum;
        this.userId = userId;
        this.userName = userName;
        this.beizhu = beizhu;
    }

    public String getBeizhu() {
        return ErrorLogger.filter(beizhu);
    }

    public String getDate() {
        return ErrorLogger.filter(date);
    }

    public Integer getId() {
        return id;
    }

    public int getMoreNum() {
        return moreNum;
    }

    public String getNickName() {
        return ErrorLogger.filter(nickName);
    }

    public int getResponseId() {
        return responseId;
    }

    public String getText() {
        return ErrorLogger.filter(text);
    }

    public int getTieziId() {
        return tieziId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return ErrorLogger.filter(userName);
    }

    public long getZanNum() {
        return zanNum;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Filled from the JSON key "more"; if the key is absent, moreNum keeps its default of 0.
     */
    @JsonSetter("more")
    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
    }

    /**
     * Bound to the lower-case JSON key "nickname", which differs from the "nickName" spelling of
     * the bean property.
     */
    @JsonSetter("nickname")
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setResponseId(int responseId) {
        this.responseId = responseId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTieziId(int tieziId) {
        this.tieziId = tieziId;
    }

    /**
     * Bound to the lower-case JSON key "userid".
     */
    @JsonSetter("userid")
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @JsonSetter("yhm")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setZanNum(long zanNum) {
        this.zanNum = zanNum;
    }

}
