/*
 * Holds one enrollment detail: category, count, enrollment type, special enrollment type and a
 * list of explanation lines, filled from JSON. Two setters transform their input:
 * setSpecialEnrollType maps one-character values to "普通", and setZssm turns the raw "zssm" text
 * into the explanation list. Getters return strings through ErrorLogger.sanitize and return the
 * list as stored.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * 功能描述:招生详情
 */
public class EnrollInfos implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    // 科类
    String category;
    
    // 招生数目
    String count;
    
    // 招生类型
    String enrollType;
    
    // 招生类型说明，用于添加额外说明信息
    List<String> l_enrollExplain;
    
    // 特殊招生类型
    String specialEnrollType;
    
    public EnrollInfos()
    {
    }
    
    /**
     * getCategory:(科类)
     */
    public String getCategory()
    {
        return ErrorLogger.sanitize(category);
    }
    
    /**
     * getCount:(返回count)
     * 
     * @return count
     */
    public String getCount()
    {
        return ErrorLogger.sanitize(count);
    }
    
    /**
     * getEnrollType:(类型)
     */
    public String getEnrollType()
    {
        return ErrorLogger.sanitize(enrollType);
    }
    
    /**
     * getL_enrollExplain:(说明)
     */
    public List<String> getL_enrollExplain()
    {
        return l_enrollExplain;
    }
    
    /**
     * getSpecialEnrollType:(特殊招生类型)
     */
    public String getSpecialEnrollType()
    {
        return ErrorLogger.sanitize(specialEnrollType);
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
     * @param count 赋值count
     */
    public void setCount(final String count)
    {
        this.count = count;
    }
    
    /**
     * @param enrollType 赋值enrollType
     */
    @JsonSetter("pc")
    public void setEnrollType(final String enrollType)
    {
        this.enrollType = enrollType;
    }
    
    /**
     * @param l_enrollExplain 赋值l_enrollExplain
     */
    public void setL_enrollExplain(final List<String> l_enrollExplain)
    {
        this.l_enrollExplain = l_enrollExplain;
    }
    
    /**
     * @param specialEnrollType 赋值specialEnrollType
     */
    @JsonSetter("tszs")
    public void setSpecialEnrollType(String specialEnrollType)
    {
        // For example, "1" becomes "普通", while null, "" or a longer value is stored unchanged.
        if (specialEnrollType != null && specialEnrollType.length() == 1)
        {
            // 单个字符的值按普通招生处理
            this.specialEnrollType = "普通";
        }
        else
        {
            this.specialEnrollType = specialEnrollType;
        }
    }
    
    /**
     * jackson
     * 
     * @param zssm 招生说明
     */
    @JsonSetter("zssm")
    public void setZssm(String zssm)
    {
        // 去掉第一个逗号之前的内容，再按分号拆分成多条说明
        if (zssm != null)
        {
            // A null zssm skips this block and leaves l_enrollExplain as it was.
            List<String> tmp = new ArrayList<String>();
            // Looks for the first full-width comma and drops the text before it, but only when the
            // comma is not the last character; "招生说明，物理：必选；化学：可选" becomes "物理：必选；化学：可选".
            int index = zssm.indexOf("，");
            if (index != -1 && index < zssm.length() - 1)
            {
                zssm = zssm.substring(index + 1, zssm.length());
            }
            String[] strArray = zssm.split("；");
            // A single piece without a full-width colon yields an empty list, for example "无";
            // otherwise every piece becomes an entry, so the example above gives two entries.
            if (strArray.length == 1 && !strArray[0].contains("："))
            {
                setL_enrollExplain(tmp);
            }
            else
            {
                // Arrays.asList gives a fixed-size list, so in this case callers of
                // getL_enrollExplain cannot add or remove entries.
                setL_enrollExplain(Arrays.asList(strArray));
            }
        }
    }
}
