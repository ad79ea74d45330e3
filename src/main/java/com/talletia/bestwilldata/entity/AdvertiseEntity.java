/*
 * Holds one advertisement's description, image address and link address as read from JSON. Jackson
 * fills the fields through setters bound to the keys "wzms", "tpdz" and "ljdz". Each getter passes
 * the stored value through ErrorLogger.sanitize before returning it.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 
 * 功能描述:广告信息
 */
public class AdvertiseEntity implements Serializable
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    // 文字描述
    private String descr;
    
    // 图片地址
    private String imageUrl;
    
    // 跳转链接
    private String linkUrl;
    
    /**
     * 构造函数
     */
    public AdvertiseEntity()
    {
    }
    
    /**
     * getDescr:(文字描述信息)
     */
    public String getDescr()
    {
        return ErrorLogger.sanitize(descr);
    }
    
    /**
     * getImageUrl:(图片Url)
     */
    public String getImageUrl()
    {
        return ErrorLogger.sanitize(imageUrl);
    }
    
    /**
     * getLinkUrl:(跳转链接Url)
     */
    public String getLinkUrl()
    {
        return ErrorLogger.sanitize(linkUrl);
    }
    
    /**
     * setDescr:(赋值)
     * 
     * @param descr 文字描述
     */
    @JsonSetter("wzms")
    public void setDescr(final String descr)
    {
        // The annotation binds this setter to the JSON key "wzms", so renaming the Java property
        // does not change which JSON key fills it.
        this.descr = descr;
    }
    
    /**
     * setImageUrl:(赋值)
     * 
     * @param imageUrl 图片地址
     */
    @JsonSetter("tpdz")
    public void setImageUrl(final String imageUrl)
    {
        this.imageUrl = imageUrl;
    }
    
    /**
     * setLinkUrl:(赋值)
     * 
     * @param linkUrl 跳转链接
     */
    @JsonSetter("ljdz")
    public void setLinkUrl(final String linkUrl)
    {
        this.linkUrl = linkUrl;
    }
}
