/*
 * Models replies on a post as a tree. Each node holds the replier's id, name, nickname and avatar,
 * the text and date, the owning post id, and a list of child nodes of the same type. Jackson fills
 * respID and userID from the JSON keys "rspId" and "uid". ForumDetail.mergeUser may later
 * overwrite nickName and headUrl on top-level nodes from its user list. String getters filter
 * through ErrorLogger.filter on read.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormPostQueryRespEntity implements Serializable {
    private static final long           serialVersionUID = 1L;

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

    // 回复内容
    private String                      text;

    // 日期
    private String                      date;

    // 回帖的回复列表
    private List<FormPostQueryRespEntity> ResCommentList   = new ArrayList<FormPostQueryRespEntity>();

    // 回帖id
    private int                         postID;

    public String getDate() {
        return ErrorLogger.filter(date);
    }

    public String getHeadUrl() {
        return ErrorLogger.filter(headUrl);
    }

    public String getNickName() {
        return ErrorLogger.filter(nickName);
    }

    public int getPostID() {
        return postID;
    }

    /**
     * Returns the live child list, which starts as an empty ArrayList; adding to the returned list
     * changes this node.
     */
    public List<FormPostQueryRespEntity> getResCommentList() {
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

    /**
     * ForumDetail.mergeUser matches users against this getter's filtered result, not against the
     * raw field.
     */
    public String getUserName() {
        return ErrorLogger.filter(userName);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostID(int postID) {
        this.postID = postID;
    }

    public void setResCommentList(List<FormPostQueryRespEntity> resCommentList) {
        ResCommentList = resCommentList;
    }

    @JsonSetter("rspId")
    public void setRespID(int respID) {
        this.respID = respID;
    }

    public void setText(String text) {
        this.text = text;
    }

    @JsonSetter("uid")
    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
