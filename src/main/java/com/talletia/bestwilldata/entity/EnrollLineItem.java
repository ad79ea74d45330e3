/*
 * Holds one year's entry under EnrollLine: a year string and a list of KeyValueSI values. The year
 * getter returns through ErrorLogger.sanitize, and the list getter returns the stored list itself,
 * which is null until setL_KeyValueSI runs.
 */
package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 功能描述: 往期批次线数据 具体到年数
 */
public class EnrollLineItem implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    // 年份
    private String year;
    
    // 具体调档线数目
    private List<KeyValueSI> l_KeyValueSI;
    
    /**
     * 构造函数
     */
    public EnrollLineItem()
    {
    }
    
    /**
     * getL_KeyValueSI:(返回录取数据)
     * 
     * @return 录取数据
     */
    public List<KeyValueSI> getL_KeyValueSI()
    {
        return l_KeyValueSI;
    }
    
    /**
     * getYear:(返回年数)
     * 
     * @return 年数
     */
    public String getYear()
    {
        return ErrorLogger.sanitize(year);
    }
    
    /**
     * @param l_KeyValueSI 赋值l_KeyValueSI
     */
    public void setL_KeyValueSI(final List<KeyValueSI> l_KeyValueSI)
    {
        this.l_KeyValueSI = l_KeyValueSI;
    }
    
    /**
     * @param year 赋值year
     */
    public void setYear(final String year)
    {
        // The year is kept as a string, so no numeric check is done here.
        this.year = year;
    }
}
