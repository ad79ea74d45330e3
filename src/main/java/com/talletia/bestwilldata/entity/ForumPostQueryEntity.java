/*
 * Describes a post as opened for reading: board type, author identity and level, summary, body,
 * date, reply count, title, and the featured and pinned flags. Jackson binds the JSON keys "id",
 * "jht", "hts", "zdt", "uid" and "yhm" through annotated setters and other keys by bean name. The
 * author id is a String here, unlike the int user ids in the other post entities. String getters
 * pass through ErrorLogger.filter, while booleans and ints are returned directly.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class ForumPostQueryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    // 论坛id
    private int               forumID;

    // 所属部门分类名
    private String            type;

    // 发帖原创作者用户ID
    private String            userID;

    // 发帖原创作者用户名
    private String            userName;

    // 发帖原创作者昵称
    private String            nickName;

    // 发帖原创者用户头像
    private String            headUrl;

    // 原创作者用户等级
    private String            prop;

    // 帖子简介
    private String            desc;

    // 帖子类别
    private String            flag;

    // 发帖内容
    private String            text;

    // 日期
    private String            date;

    // 帖子回复
    private int               respNum;

    private String            title;

    // 是否精帖
    private boolean           isJing           = false;

    // 是否置顶
    private boolean           isTop            = false;

    public ForumPostQueryEntity() {
        super();
    }

    public String getDate() {
        return ErrorLogger.filter(date);
    }

    public String getDesc() {
        return ErrorLogger.filter(desc);
    }

    public String getFlag() {
        return ErrorLogger.filter(flag);
    }

    public int getForumID() {
        return forumID;
    }

    public String getHeadUrl() {
        return ErrorLogger.filter(headUrl);
    }

    public String getNickName() {
        return ErrorLogger.filter(nickName);
    }

    public String getProp() {
        return ErrorLogger.filter(prop);
    }

    public int getRespNum() {
        return respNum;
    }

    public String getText() {
        return ErrorLogger.filter(text);
    }

    public String getTitle() {
        return ErrorLogger.filter(title);
    }

    public String getType() {
        return ErrorLogger.filter(type);
    }

    public String getUserID() {
        return ErrorLogger.filter(userID);
    }

    public String getUserName() {
        return ErrorLogger.filter(userName);
    }

    /**
     * The boolean getters drop the "is" prefix of the field names, so bean tools see these
     * properties as "jing" and "top".
     */
    public boolean isJing() {
        return isJing;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * The JSON key "id" fills forumID.
     */
    @JsonSetter("id")
    public void setForumID(int forumID) {
        this.forumID = forumID;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    
    /**
     * The JSON key "jht" feeds this boolean setter; the field stays false when the key is absent.
     */
    @JsonSetter("jht")
    public void setJing(boolean isJing) {
        this.isJing = isJing;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    /**
     * The JSON key "hts" fills the reply count as an int, while EzyForumTiezi keeps the same key
     * in a long.
     */
    @JsonSetter("hts")
    public void setRespNum(int respNum) {
        this.respNum = respNum;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The JSON key "zdt" targets this boolean setter, while setZdt below offers an int form of the
     * same flag.
     */
    @JsonSetter("zdt")
    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonSetter("uid")
    public void setUserID(String userID) {
        this.userID = userID;
    }

    @JsonSetter("yhm")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Converts an int pinned marker into the boolean: 1 gives true, and any other value, such as 0
     * or 2, gives false.
     */
    public void setZdt(int value) {
        setTop(value == 1);
    }
    
}
