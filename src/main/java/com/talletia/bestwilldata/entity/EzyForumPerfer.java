package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 
 * 功能描述: 收藏的论坛板块
 */

public class EzyForumPerfer implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long   serialVersionUID = 1L;

    // 父id
    private int                 parentId;

    // 快报Id
    private Integer             id;

    // 帖子数量
    private long                tieziNum;

    // 板块名称
    private String              bkName;

    // 学校Id
    private String              schoolId;

    // 学校名称
    private String              schoolName;

    // 描述
    private String              description;

    // 备注
    private String              beizhu;

    /**
     * Kept as a String and passed through as given. Nothing here parses or checks its format.
     */
    private String              date;

    /**
     * 构造函数
     */
    public EzyForumPerfer() {
    }

    /**
     * 构造函数
     *
     * @param tieziNum    tieziNum
     * @param parentId    parentId
     */
    public EzyForumPerfer(long tieziNum, int parentId) {
        // Sets only tieziNum and parentId. id, date and all other String fields stay null.
        this.tieziNum = tieziNum;
        this.parentId = parentId;
    }

    /**
     * 构造函数
     *
     * @param bkName      bkName
     * @param tieziNum    tieziNum
     * @param parentId    parentId
     * @param schoolId    schoolId
     * @param schoolName  schoolName
     * @param description description
     * @param beizhu      beizhu
     * @param date        date
     */
    public EzyForumPerfer(String bkName, long tieziNum, int parentId, String schoolId, String schoolName,
                          String description, String beizhu, String date) {
        // The argument order is bkName, tieziNum, parentId, schoolId, schoolName, description,
        // beizhu, date. id is left unset.
        this.bkName = bkName;
        this.tieziNum = tieziNum;
        this.parentId = parentId;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.description = description;
        this.beizhu = beizhu;
        this.date = date;
    }

    /**
     * getBeizhu:(备注)
     *
     * @return beizhu备注
     */
    public String getBeizhu() {
        // Getters pass String fields through ErrorLogger.sanitize, and setters store their input
        // unchanged.
        return ErrorLogger.sanitize(beizhu);
    }

    /**
     * getBkName:(板块名称)
     *
     * @return bkName板块名称
     */
    public String getBkName() {
        return ErrorLogger.sanitize(bkName);
    }

    /**
     * getDate:(日期)
     *
     * @return 日期
     */
    public String getDate() {
        return ErrorLogger.sanitize(date);
    }

    /**
     * getDescription:(描述)
     *
     * @return 描述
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
     *
     * @return parentId父节点Id
     */
    public int getParentId() {
        // 0 when never set, unlike id, which stays null.
        return parentId;
    }

    /**
     * getSchoolId:(学校id)
     *
     * @return schoolId
     */
    public String getSchoolId() {
        return ErrorLogger.sanitize(schoolId);
    }

    /**
     * getSchoolName:(学校名称)
     *
     * @return 学校名称
     */
    public String getSchoolName() {
        return ErrorLogger.sanitize(schoolName);
    }

    /**
     * getTieziNum:(帖子数量)
     *
     * @return tieziNum帖子数量
     */
    public long getTieziNum() {
        return tieziNum;
    }

    /**
     * @param beizhu beizhu
     */
    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    /**
     * @param bkName bkName
     */
    public void setBkName(String bkName) {
        this.bkName = bkName;
    }

    /**
     * @param date date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @param description description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param id id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param parentId parentId
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * @param schoolId schoolId
     */
    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * @param schoolName schoolName
     */
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * @param tieziNum tieziNum
     */
    public void setTieziNum(long tieziNum) {
        this.tieziNum = tieziNum;
    }
}
