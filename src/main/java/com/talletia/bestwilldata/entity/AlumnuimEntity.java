/*
 * Holds one alumni record (name, image address, title, major and a description) filled from JSON.
 * The image address and description are bound to the JSON keys "tx" and "ll", while name, title
 * and major use Jackson's default names taken from their setters. Every getter returns its field
 * through ErrorLogger.sanitize.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 
 * 功能描述:校友录信息
 */
public class AlumnuimEntity implements Serializable
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    // 姓名
    private String name;
    
    // 图片地址
    private String imageURL;
    
    // 头衔
    private String title;
    
    // 专业
    private String major;
    
    // 说明
    private String resume;
    
    /**
     * 构造函数
     */
    public AlumnuimEntity()
    {
    }
    
    /**
     * getImageURL:(图片地址Url)
     */
    public String getImageURL()
    {
        return ErrorLogger.sanitize(imageURL);
    }
    
    /**
     * getMajor:(专业)
     */
    public String getMajor()
    {
        return ErrorLogger.sanitize(major);
    }
    
    /**
     * getName:(名字)
     */
    public String getName()
    {
        return ErrorLogger.sanitize(name);
    }
    
    /**
     * getResume:(说明)
     */
    public String getResume()
    {
        return ErrorLogger.sanitize(resume);
    }
    
    /**
     * getTitle:(头衔)
     */
    public String getTitle()
    {
        return ErrorLogger.sanitize(title);
    }
    
    /**
     * @param imageURL 赋值imageURL
     */
    @JsonSetter("tx")
    public void setImageURL(final String imageURL)
    {
        // Mapped from "tx" rather than "imageURL", so JSON that uses the Java name does not reach
        // this setter.
        this.imageURL = imageURL;
    }
    
    /**
     * @param major 赋值major
     */
    public void setMajor(final String major)
    {
        this.major = major;
    }
    
    /**
     * @param name 赋值name
     */
    public void setName(final String name)
    {
        this.name = name;
    }
    
    /**
     * @param resume 赋值resume
     */
    @JsonSetter("ll")
    public void setResume(final String resume)
    {
        // Fills resume from the JSON key "ll"; a null value is stored as is and reaches
        // ErrorLogger.sanitize when getResume is called.
        this.resume = resume;
    }
    
    /**
     * @param title 赋值title
     */
    public void setTitle(final String title)
    {
        this.title = title;
    }
}
