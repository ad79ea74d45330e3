/*
 * Holds one city as an int cityName plus two strings, cityShort and cityCode, all set together by
 * the only constructor. There is no no-argument constructor, so instances come from this
 * constructor rather than from default-constructor instantiation. String getters return their
 * values through ErrorLogger.sanitize, and getCityName returns the int as is.
 */
package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 
 * 功能描述:城市信息
 */
public class CityInfoEntity implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * code
     */
    private int cityName;
    
    /**
     * 中文名字
     */
    private String cityShort;
    
    /**
     * 拼音
     */
    private String cityCode;
    
    /**
     * 构造函数
     * @param cityName
     * @param cityShort
     * @param cityCode
     */
    public CityInfoEntity(int cityName, String cityShort, String cityCode)
    {
        super();
        // The arguments come in the order int, then the two strings, and are assigned to the
        // same-named fields in that order.
        this.cityName = cityName;
        this.cityShort = cityShort;
        this.cityCode = cityCode;
    }
    
    /**
     * getCityCode:(拼音名字)
     */
    public String getCityCode()
    {
        return ErrorLogger.sanitize(cityCode);
    }
    
    /**
     * getCityName:(返回cityName)
     * 
     * @return cityName
     */
    public int getCityName()
    {
        return cityName;
    }
    
    /**
     * getCityShort:(中文名字)
     */
    public String getCityShort()
    {
        return ErrorLogger.sanitize(cityShort);
    }
    
    /**
     * @param cityCode 赋值cityCode
     */
    public void setCityCode(final String cityCode)
    {
        this.cityCode = cityCode;
    }
    
    /**
     * @param cityName 赋值cityName
     */
    public void setCityName(final int cityName)
    {
        this.cityName = cityName;
    }
    
    /**
     * @param cityShort 赋值cityShort
     */
    public void setCityShort(final String cityShort)
    {
        this.cityShort = cityShort;
    }
    
}
