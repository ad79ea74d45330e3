/*
 * Holds one forum post's summary row: board ids and board name, author, counters, the pinned and
 * featured flags, and picture links. It is built either by one of the two constructors or by
 * Jackson through the setters, several of which take short JSON keys via @JsonSetter. Setters
 * store exactly what they receive. Every String getter passes its field through ErrorLogger.filter
 * on each read, while the numeric getters return the field as is.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class EzyForumTiezi implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it stays null until setId is called; neither constructor sets it.
     */
    private Integer           id;

    // 帖子标题
    private String            title;

    /**
     * Set only by the fourteen-argument constructor or setType; the thirteen-argument constructor
     * leaves it null.
     */
    private String            type;

    private String            desc;

    // (论坛)部门id
    private int               bigBkid;

    // 板块id
    private int               bkid;

    // (论坛)部门名称
    private String            bkname;

    // 点赞数
    private long              dianzanNum;

    // 浏览数
    private long              viewNum;

    // 关注数
    private long              preferNum;

    // 回复数
    private long              respNum;

    // 用户id(原创作者)
    private int               userId;

    // 用户名(原创作者)
    private String            userName;

    /**
     * This field and the author and picture fields below it (headUrl, forumDenji, forumScore,
     * pictureUrl, pictureThumbUrl) are filled only through setters, never by a constructor.
     */
    private String            nickName;

    private String            headUrl;

    private String            forumDenji;

    private int               forumScore;

    // 发帖付诸日期
    private String            date;

    private String            pictureUrl;

    private String            pictureThumbUrl;

    // 是否置顶0-否
    private int               zhiding;

    // 是否精铁0-否
    private int               jingtie;

    public EzyForumTiezi() {
        super();
    }

    /**
     * Leaves id, type, desc, nickName, headUrl, forumDenji, forumScore and both picture links at
     * null or zero. Neighbouring arguments often share a type: bigBkid and bkid are both int, and
     * the four counters are all long. A swap of either kind still compiles, so the argument order
     * must be kept.
     */
    public EzyForumTiezi(String title, int bigBkid, int bkid, String bkname, long dianzanNum, long viewNum,
            long preferNum, long respNum, int userId, String userName, int zhiding, int jingtie, String date) {
        super();
        this.title = title;
        this.bigBkid = bigBkid;
        this.bkid = bkid;
        this.bkname = bkname;
        this.dianzanNum = dianzanNum;
        this.viewNum = viewNum;
        this.preferNum = preferNum;
        this.respNum = respNum;
        this.userId = userId;
        this.userName = userName;
        this.zhiding = zhiding;
        this.jingtie = jingtie;
        this.date = date;
    }

    /**
     * Same as the thirteen-argument constructor, with type appended as the last argument.
     */
    public EzyForumTiezi(String title, int bigBkid, int bkid, String bkname, long dianzanNum, long viewNum,
            long preferNum, long respNum, int userId, String userName, int zhiding, int jingtie, String date,
            String type) {
        super();
        this.title = title;
        this.bigBkid = bigBkid;
        this.bkid = bkid;
        this.bkname = bkname;
        this.dianzanNum = dianzanNum;
        this.viewNum = viewNum;
        this.preferNum = preferNum;
        this.respNum = respNum;
        this.userId = userId;
        this.userName = userName;
        this.zhiding = zhiding;
        this.jingtie = jingtie;
        this.date = date;
        this.type = type;
    }

    public int getBigBkid() {
        return bigBkid;
    }

    public int getBkid() {
        return bkid;
    }

    public String getBkname() {
        return ErrorLogger.filter(bkname);
    }

    public String getDate() {
        return ErrorLogger.filter(date);
    }

    public String getDesc() {
        return ErrorLogger.filter(desc);
    }

    public long getDianzanNum() {
        return dianzanNum;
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

    public Integer getId() {
        return id;
    }

    public int getJingtie() {
        return jingtie;
    }

    public String getNickName() {
        return ErrorLogger.filter(nickName);
    }

    public String getPictureThumbUrl() {
        return ErrorLogger.filter(pictureThumbUrl);
    }

    public String getPictureUrl() {
        return ErrorLogger.filter(pictureUrl);
    }

    public long getPreferNum() {
        return preferNum;
    }

    public long getRespNum() {
        return respNum;
    }

    /**
     * The accessor pair is spelled getTittle/setTittle, so bean-based tools such as Jackson see
     * this property as "tittle", not "title".
     */
    public String getTittle() {
        return ErrorLogger.filter(title);
    }

    public String getType() {
        return ErrorLogger.filter(type);
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return ErrorLogger.filter(userName);
    }

    public long getViewNum() {
        return viewNum;
    }

    public int getZhiding() {
        return zhiding;
    }

    /**
     * On deserialization Jackson reads the JSON key "bigbkid", all lower case, into this field.
     */
    @JsonSetter("bigbkid")
    public void setBigBkid(int bigBkid) {
        this.bigBkid = bigBkid;
    }

    public void setBkid(int bkid) {
        this.bkid = bkid;
    }

    public void setBkname(String bkname) {
        this.bkname = bkname;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Filled from the JSON key "dzs"; the value is stored as a long with no range check.
     */
    @JsonSetter("dzs")
    public void setDianzanNum(long dianzanNum) {
        this.dianzanNum = dianzanNum;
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

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Filled from the JSON key "jht"; any int is stored unchanged, with no check that it is 0 or
     * 1.
     */
    @JsonSetter("jht")
    public void setJingtie(int jingtie) {
        this.jingtie = jingtie;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Filled from the JSON key "thumburl", while setPictureUrl has no key mapping and binds by
     * bean name.
     */
    @JsonSetter("thumburl")
    public void setPictureThumbUrl(String pictureThumbUrl) {
        this.pictureThumbUrl = pictureThumbUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Filled from the JSON key "gzs".
     */
    @JsonSetter("gzs")
    public void setPreferNum(long preferNum) {
        this.preferNum = preferNum;
    }

    /**
     * Filled from the JSON key "hts".
     */
    @JsonSetter("hts")
    public void setRespNum(long respNum) {
        this.respNum = respNum;
    }

    public void setTittle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Filled from the JSON key "uid".
     */
    @JsonSetter("uid")
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Filled from the JSON key "yhm".
     */
    @JsonSetter("yhm")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Filled from the JSON key "zdt"; like setJingtie, it stores any int unchanged.
     */
    @JsonSetter("zdt")
    public void setZhiding(int zhiding) {
        this.zhiding = zhiding;
    }

}
