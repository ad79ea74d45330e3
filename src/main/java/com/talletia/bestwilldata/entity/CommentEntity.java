/*
 * Holds one comment: author name, avatar URL, comment text and a long timestamp. The three strings
 * start as empty strings rather than null, so the getters, which return them through
 * ErrorLogger.sanitize, see "" until a setter stores something else. time starts at 0, and the
 * setters store whatever they are passed, including null.
 */
package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 
 * 功能描述:评论信息
 */
public class CommentEntity implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    //名字
    private String name = "";
    
    //头像url
    private String headUrl = "";
    
    //评论内容
    private String content = "";
    
    //时间戳
    private long time;
    
    /**
     * 构造函数
     */
    public CommentEntity()
    {
    }
    
    /**
     * getContent:(评论内容)
     */
    public String getContent()
    {
        return ErrorLogger.sanitize(content);
    }
    
    /**
     * getHeadUrl:(获取Url)
     */
    public String getHeadUrl()
    {
        return ErrorLogger.sanitize(headUrl);
    }
    
    /**
     * getName:(名字)
     */
    public String getName()
    {
        return ErrorLogger.sanitize(name);
    }
    
    /**
     * getTime:(时间戳)
     */
    public long getTime()
    {
        return time;
    }
    
    /**
     * setContent:(赋值)
     * 
     * @param content 评论内容
     */
    public void setContent(String content)
    {
        this.content = content;
    }
    
    /**
     * setHeadUrl:(赋值)
     * 
     * @param headUrl 头像url
     */
    public void setHeadUrl(String headUrl)
    {
        this.headUrl = headUrl;
    }
    
    /**
     * setName:(赋值)
     * 
     * @param name 名字
     */
    public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * setTime:(赋值)
     * 
     * @param time 时间戳
     */
    public void setTime(long time)
    {
        // Stores the long as given, with no unit or range checked here; it stays 0 if this is
        // never called.
        this.time = time;
    }
    
}
