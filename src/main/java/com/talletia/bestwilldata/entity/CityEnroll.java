/*
 * Holds one city-distribution entry for enrollment: an int in-or-out-region code, a list of city
 * names, an int chance value and an enrollment type string. The class-level annotation makes
 * Jackson skip JSON keys that have no matching property instead of failing. All properties use
 * their default names.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 功能描述:城市招生分布
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CityEnroll implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * 域内域外，院校内部，院校外部，域外非本地域，域外本地域
     */
    private int inOrOutCity;
    /**
     * 具体城市名字
     */
    private List<String> list;
    
    /**
     * A plain int with no range checked here; getChance returns it unchanged.
     */
    private int chance;
    
    /** 艺术 气球 体育 */
    private String enrollType;
    
    /**
     * 构造函数
     */
    public CityEnroll()
    {
    }
    
    /**
     * getChance:(竞争大小)
     */
    public int getChance()
    {
        return chance;
    }
    
    /**
     * getEnrollType:(返回招生类型)
     * 
     * @return 招生类型
     */
    public String getEnrollType()
    {
        return ErrorLogger.sanitize(enrollType);
    }
    
    /**
     * getInOrOutCity:(域内域外)
     */
    public int getInOrOutCity()
    {
        return inOrOutCity;
    }
    
    /**
     * @return 返回list
     */
    public List<String> getList()
    {
        // Returns the stored list itself, so changes the caller makes show up in this object; it
        // is null until setList runs.
        return list;
    }
    
    /**
     * @param chance 赋值chance
     */
    public void setChance(final int chance)
    {
        this.chance = chance;
    }
    
    /**
     * setEnrollType:(录取类型)
     * 
     * @param enrollType 招生类型
     */
    public void setEnrollType(final String enrollType)
    {
        this.enrollType = enrollType;
    }
    
    /**
     * @param inOrOutCity 赋值inOrOutCity
     */
    public void setInOrOutCity(final int inOrOutCity)
    {
        this.inOrOutCity = inOrOutCity;
    }
    
    /**
     * @param list 赋值list
     */
    public void setList(final List<String> list)
    {
        this.list = list;
    }
}
