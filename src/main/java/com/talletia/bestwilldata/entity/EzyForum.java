package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 
 * 功能描述: 论坛板块
 */
public class EzyForum implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    // 父id
    private int parentId;

    // 快报Id
    private Integer id;

    // 帖子数量
    private long tieziNum;

    // 板块名称
    private String bkName;

    // 学校Id
    private String schoolId;

    // 学校名称
    private String schoolName;

    // 描述
    private String description;

    // 备注
    private String beizhu;

    // 图片url
    private String pictureUrl;

    /**
     * 构造函数
     */
    public EzyForum() {
    }

    /**
     * 构造函数
     *
     * @param tieziNum    帖子数量
     * @param parentId    父id
     */
    public EzyForum(long tieziNum, int parentId) {
        // Sets only tieziNum and parentId. id and all String fields stay null.
        this.tieziNum = tieziNum;
        this.parentId = parentId;
    }

    /**
     * 构造函数
     *
     * @param bkName      板块名称
     * @param tieziNum    帖子数量
     * @param parentId    父id
     * @param schoolId    学校Id
     * @param schoolName  学校名称
     * @param description 描述
     * @param beizhu      备注
     */
    public EzyForum(String bkName, long tieziNum, int parentId, String schoolId, String schoolName, String description,
                    String beizhu) {
        // The argument order is bkName, tieziNum, parentId, schoolId, schoolName, description,
        // beizhu. id and pictureUrl are left unset.
        this.bkName = bkName;
        this.tieziNum = tieziNum;
        this.parentId = parentId;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.description = description;
        this.beizhu = beizhu;
    }

    /**
     * getBeizhu:(备注)
     */
    public String getBeizhu() {
        return ErrorLogger.sanitize(beizhu);
    }

    /**
     * getBkName:(板块名称)
     */
    public String getBkName() {
        return ErrorLogger.sanitize(bkName);
    }

    /**
     * getDescription:(描述)
     */
    public String getDescription() {
        return ErrorLogger.sanitize(description);
    }

    /**
     * getId:(返回id)
     *
     * @return id
     */
    public Integer getId() {
        // id is an Integer, so it is null until setId runs. Unboxing it into an int then throws
        // NullPointerException.
        return id;
    }

    /**
     * getParentId:(父Id)
     */
    public int getParentId() {
        // Defaults to 0 when never set, unlike id, which stays null.
        return parentId;
    }

    /**
     * getPictureUrl:(图片Url)
     */
    public String getPictureUrl() {
        return ErrorLogger.sanitize(pictureUrl);
    }

    /**
     * getSchoolId:(学校id)
     */
    public String getSchoolId() {
        return ErrorLogger.sanitize(schoolId);
    }

    public String getSchoolName() {
        return ErrorLogger.sanitize(schoolName);
    }

    public long getTieziNum() {
        // Defaults to 0 when never set.
        return tieziNum;
    }

    /**
     * @param beizhu 赋值beizhu
     */
    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    /**
     * @param bkName 赋值bkName
     */
    public void setBkName(String bkName) {
        this.bkName = bkName;
    }

    /**
     * @param description 赋值description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param id 赋值id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param parentId 赋值parentId
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * @param pictureUrl 赋值pictureUrl
     */
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * @param schoolId 赋值schoolId
     */
    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * @param schoolName 赋值schoolName
     */
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * @param tieziNum 赋值tieziNum
     */
    public void setTieziNum(long tieziNum) {
        this.tieziNum = tieziNum;
    }
}
