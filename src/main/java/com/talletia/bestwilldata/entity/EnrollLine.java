/*
 * Holds past admission lines for one subject type. The type string is bound to the JSON key "kl",
 * and the list holds EnrollLineItem entries, each carrying a year and its KeyValueSI values. The
 * type getter returns through ErrorLogger.sanitize, while the list getter returns the stored
 * reference.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 功能描述:录取线 batch_line sub_batch_line
 */
public class EnrollLine implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    // 往期文理科
    private String type;
    
    // 录取具体信息
    private List<EnrollLineItem> l_EnrollLineItem;
    
    /**
     * 构造函数
     */
    public EnrollLine()
    {
    }
    
    /**
     * getL_EnrollLineItem:(返回l_EnrollLineItem)
     * 
     * @return l_EnrollLineItem
     */
    public List<EnrollLineItem> getL_EnrollLineItem()
    {
        // Null until setL_EnrollLineItem runs, so code that iterates over it has to handle that
        // case.
        return l_EnrollLineItem;
    }
    
    /**
     * getType:(返回类型，文科 理科 艺术 体育 气球)
     * 
     * @return 类型
     */
    public String getType()
    {
        return ErrorLogger.sanitize(type);
    }
    
    /**
     * @param l_EnrollLineItem 赋值l_EnrollLineItem
     */
    public void setL_EnrollLineItem(final List<EnrollLineItem> l_EnrollLineItem)
    {
        this.l_EnrollLineItem = l_EnrollLineItem;
    }
    
    /**
     * jackson
     * 
     * @param type 类型
     */
    @JsonSetter("kl")
    public void setType(final String type)
    {
        this.type = type;
    }
}
