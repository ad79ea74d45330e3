/*
 * Holds a post's detail view: text, a list of EzyGetResponseEntity entries, a list of
 * ForumUserPOJO users, like and favorite flags, two liker names and a picture URL. Jackson binds
 * the flags from "isdianzan" and "isperfer", the entry list from "list" and the picture URL from
 * "url"; the other fields use their default names. Most string getters return through
 * ErrorLogger.sanitize, but getText returns the raw field, and the list getters return the stored
 * lists.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 功能描述: 快报详情
 */
public class EzyForumDetail implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    // 文本
    private String text;

    // L_FormPostQueryRespEntity
    private List<EzyGetResponseEntity> l_FormPostQueryRespEntity;

    // userList
    private List<ForumUserPOJO> userList;

    // isDianZan  1 已点赞 0 未点赞
    private int isDianZan;

    // isPerfer  1 已收藏 0 未收藏
    private int isPerfer;

    // 点赞名字1
    private String zanName1;

    // 点赞名字2
    private String zanName2;

    private String pictureUrl;

    /**
     * 构造函数
     */
    public EzyForumDetail() {
    }

    /**
     * getIsDianZan:(获取是否点赞 1 已点赞 0 未点赞)
     */
    public int getIsDianZan() {
        // Returns the stored int as is; nothing here restricts it to 1 or 0, and it stays 0 when
        // the JSON has no "isdianzan" key.
        return isDianZan;
    }

    /**
     * Works like getIsDianZan but for the favorite flag, which is set from "isperfer" and stays 0
     * when that key is absent.
     */
    public int getIsPerfer() {
        return isPerfer;
    }

    /**
     * getL_FormPostQueryRespEntity:(返回列表)
     *
     * @return 列表
     */
    public List<EzyGetResponseEntity> getL_FormPostQueryRespEntity() {
        return l_FormPostQueryRespEntity;
    }

    /**
     * getPictureUrl:(返回图片Url)
     */
    public String getPictureUrl() {
        return ErrorLogger.sanitize(pictureUrl);
    }

    /**
     * getText:(返回文本)
     *
     * @return 文本
     */
    public String getText() {
        // Unlike the other string getters, this returns text without passing it through
        // ErrorLogger.sanitize.
        return text;
    }

    /**
     * getUserList:(返回用户信息)
     *
     * @return 用户信息
     */
    public List<ForumUserPOJO> getUserList() {
        return userList;
    }

    /**
     * getZanName1:(返回点赞名字1)
     *
     * @return 点赞名字1
     */
    public String getZanName1() {
        return ErrorLogger.sanitize(zanName1);
    }

    public String getZanName2() {
        return ErrorLogger.sanitize(zanName2);
    }

    /**
     * @param isDianZan 赋值isDianZan
     */
    @JsonSetter("isdianzan")
    public void setIsDianZan(int isDianZan) {
        this.isDianZan = isDianZan;
    }

    /**
     * @param isPerfer 赋值isPerfer
     */
    @JsonSetter("isperfer")
    public void setIsPerfer(int isPerfer) {
        this.isPerfer = isPerfer;
    }

    /**
     * @param l_FormPostQueryRespEntity 赋值l_FormPostQueryRespEntity
     */
    @JsonSetter("list")
    public void setL_FormPostQueryRespEntity(List<EzyGetResponseEntity> l_FormPostQueryRespEntity) {
        // The JSON key "list" feeds this property, so the Java property name does not appear in
        // the input.
        this.l_FormPostQueryRespEntity = l_FormPostQueryRespEntity;
    }

    /**
     * @param pictureUrl 赋值pictureUrl
     */
    @JsonSetter("url")
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * @param text 赋值text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @param userList 赋值userList
     */
    public void setUserList(List<ForumUserPOJO> userList) {
        this.userList = userList;
    }

    /**
     * @param zanName1 赋值zanName1
     */
    public void setZanName1(String zanName1) {
        this.zanName1 = zanName1;
    }

    /**
     * @param zanName2 赋值zanName2
     */
    public void setZanName2(String zanName2) {
        this.zanName2 = zanName2;
    }
}
