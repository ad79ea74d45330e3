/*
 * Holds one item a user follows: category, major code, name and inner code, university code and
 * name, a URL, a type string and a timestamp, all filled from JSON. Six setters are bound to short
 * JSON keys ("kl", "zydm", "zymc", "yxdm", "yxmc", "time"), while type, url and majorInnerCode use
 * Jackson's default names. String getters return their values through ErrorLogger.sanitize, while
 * getTimestamp returns the raw long.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 
 * 功能描述:user关注信息
 * 
 * 
 */
public class AttentionEntity implements Serializable
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    // 分类
    private String category;
    
    /**
     * Set only through setType, under the default JSON name "type"; no annotation renames it.
     */
    private String type;
    // 专业代码
    private String majorCode;
    
    // 专业名称
    private String majorName;
    // 专业内容编码
    private String majorInnerCode;
    // 学校名称
    private String universityName;
    
    // 学校code
    private String universityCode;
    /**
     * Like type and majorInnerCode, this field uses the default JSON name "url" rather than a
     * short key.
     */
    private String url;
    
    //时间戳
    private long timestamp = -1;
    
    /**
     * 构造函数
     */
    public AttentionEntity()
    {
    }
    
    /**
     * getCategory:(分类)
     */
    public String getCategory()
    {
        return ErrorLogger.sanitize(category);
    }
    
    /**
     * getMajorCode:(专业码)
     */
    public String getMajorCode()
    {
        return ErrorLogger.sanitize(majorCode);
    }
    
    /**
     * getMajorInnerCode:(专业内容码)
     */
    public String getMajorInnerCode()
    {
        return ErrorLogger.sanitize(majorInnerCode);
    }
    
    /**
     * getMajorName:(专业名字)
     */
    public String getMajorName()
    {
        return ErrorLogger.sanitize(majorName);
    }
    
    /**
     * getTimestamp:(时间戳)
     */
    public long getTimestamp()
    {
        return timestamp;
    }
    
    public String getType()
    {
        return ErrorLogger.sanitize(type);
    }
    
    /**
     * getUniversityCode:(学校码)
     */
    public String getUniversityCode()
    {
        return ErrorLogger.sanitize(universityCode);
    }
    
    /**
     * getUniversityName:(学校名字)
     */
    public String getUniversityName()
    {
        return ErrorLogger.sanitize(universityName);
    }
    
    /**
     * getUrl:(地址Url)
     */
    public String getUrl()
    {
        return ErrorLogger.sanitize(url);
    }
    
    /**
     * @param category 赋值category
     */
    @JsonSetter("kl")
    public void setCategory(final String category)
    {
        this.category = category;
    }
    
    /**
     * @param majorCode 赋值majorCode
     */
    @JsonSetter("zydm")
    public void setMajorCode(final String majorCode)
    {
        this.majorCode = majorCode;
    }
    
    /**
     * @param majorInnerCode 赋值majorInnerCode
     */
    public void setMajorInnerCode(final String majorInnerCode)
    {
        // Has no annotation, so Jackson fills majorInnerCode from the key "majorInnerCode" itself.
        this.majorInnerCode = majorInnerCode;
    }
    
    /**
     * @param majorName 赋值majorName
     */
    @JsonSetter("zymc")
    public void setMajorName(final String majorName)
    {
        this.majorName = majorName;
    }
    
    /**
     * @param timestamp 赋值timestamp
     */
    @JsonSetter("time")
    public void setTimestamp(long timestamp)
    {
        // Bound to the JSON key "time"; whenever that key is present, its value replaces the -1
        // default.
        this.timestamp = timestamp;
    }
    
    /**
     * @param type 赋值type
     */
    public void setType(final String type)
    {
        this.type = type;
    }
    
    /**
     * @param universityCode 赋值universityCode
     */
    @JsonSetter("yxdm")
    public void setUniversityCode(final String universityCode)
    {
        this.universityCode = universityCode;
    }
    
    /**
     * @param universityName 赋值universityName
     */
    @JsonSetter("yxmc")
    public void setUniversityName(final String universityName)
    {
        this.universityName = universityName;
    }
    
    /**
     * @param url 赋值url
     */
    public void setUrl(final String url)
    {
        this.url = url;
    }
}
