/*
 * Holds one university in a school match result: codes, name, location, category, 985/211 flags,
 * admission chance, follow state, ranking, remarks and past-year SchoolEnrolled records. Jackson
 * fills it through setters annotated with the input's short keys, while the eleven-argument
 * constructor builds it directly. Unlike most entities here, the getters return fields as stored,
 * without ErrorLogger.readable. Setting type also overwrites category, so whichever of setType and
 * setCategory runs last decides category.
 */
package com.talletia.bestwilldata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿匹配-学校匹配结果
 * 
 */
public class MatchMeOutEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * appendix through universityName start as "", but areaDistin is 0, and enrolledList,
     * batchDesc, studentSource and ShortName start null.
     */
    private String appendix = "";// 备注
    private String category = "";// 学校门类
    private String city = "";// 城市
    private String enrollType = "";
    private List<SchoolEnrolled> enrolledList;// 历年招生详情
    private String province = "";// 省份
    private String type = "";// 学校类别

    private String universityCode = "";// 学校代码
    private String universityName = "";// 学校名称
    private int is985 = 0;
    private int is211 = 0;
    /**
     * This field is package-private rather than private, so classes in this package can read or
     * write it directly without going through setChance. It stays -1 when no chance was ever set.
     */
    int chance = -1;// 录取机率，100 记为 99
    private boolean isCare = false;// 默认不关注
    private int ranking = 0;// 排名
    private int areaDistin;// 地区特色
    private String batchDesc;// 志愿批次类型描述
    private String studentSource;// 学生来源描述
    /**
     * Only the plain setter fills this field; it has no JSON key annotation.
     */
    private String ShortName;// 学校简称

    public MatchMeOutEntity() {
    }

    /**
     * Stores chance as given, so passing 100 keeps 100, unlike setChance, which turns 100 into 99.
     * type, enrollType, enrolledList and the area, batch, source and short-name fields keep their
     * defaults.
     */
    public MatchMeOutEntity(String universityName, String universityCode, String city, String category, int is985,
            int is211, int chance, boolean isCare, int ranking, String appendix, String province) {
        super();
        this.universityCode = universityCode;
        this.city = city;
        this.category = category;
        this.universityName = universityName;
        this.is211 = is211;
        this.is985 = is985;
        this.chance = chance;
        this.isCare = isCare;
        this.ranking = ranking;
        this.appendix = appendix;
        this.province = province;
    }

    public String getAppendix() {
        return this.appendix;
    }

    public int getAreaDistin() {
        return this.areaDistin;
    }

    public String getBatchDesc() {
        return this.batchDesc;
    }

    public String getCategory() {
        return this.category;
    }

    public int getChance() {
        return this.chance;
    }

    public String getCity() {
        return this.city;
    }

    public String getEnrollType() {
        return this.enrollType;
    }

    public List<SchoolEnrolled> getEnrolledList() {
        return this.enrolledList;
    }

    public int getIs211() {
        return this.is211;
    }

    public int getIs985() {
        return this.is985;
    }

    public String getProvince() {
        return this.province;
    }

    public int getRanking() {
        return this.ranking;
    }

    public String getShortName() {
        return this.ShortName;
    }

    public String getStudentSource() {
        return this.studentSource;
    }

    public String getType() {
        return this.type;
    }

    public String getUniversityCode() {
        return this.universityCode;
    }

    public String getUniversityName() {
        return this.universityName;
    }

    public boolean isCare() {
        return this.isCare;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("extra")
    public void setAppendix(String appendix) {
        this.appendix = appendix;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("areadistin")
    public void setAreaDistin(int areaDistin) {
        this.areaDistin = areaDistin;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("batchdesc")
    public void setBatchDesc(String batchDesc) {
        this.batchDesc = batchDesc;
    }

    public void setCare(boolean isCare) {
        this.isCare = isCare;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("gl")
    public void setChance(int chance) {
        // Maps only an exact 100 to 99; for example 100 gives 99 and 60 gives 60.
        this.chance = chance == 100 ? 99 : chance;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("cs")
    public void setCity(String city) {
        this.city = city;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    /**
     * Stores the given list itself, and getEnrolledList hands back that same object, so changes
     * made through either reference show in both.
     */
    @com.fasterxml.jackson.annotation.JsonSetter("enrolledList")
    public void setEnrolledList(List<SchoolEnrolled> enrolledList) {
        this.enrolledList = enrolledList;
    }

    /**
     * The keys "211" and "985" are numeric strings in the input, but they bind to these int flags
     * like any other key name.
     */
    @com.fasterxml.jackson.annotation.JsonSetter("211")
    public void setIs211(int is211) {
        this.is211 = is211;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("985")
    public void setIs985(int is985) {
        this.is985 = is985;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("sf")
    public void setProvince(String province) {
        this.province = province;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setShortName(String shortName) {
        this.ShortName = shortName;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("stu_source")
    public void setStudentSource(String studentSource) {
        this.studentSource = studentSource;
    }

    /**
     * Writes the same value to category; for example, setType("x") makes getCategory() return "x"
     * until setCategory changes it.
     */
    public void setType(String type) {
        this.type = type;
        this.setCategory(type);
    }

    @com.fasterxml.jackson.annotation.JsonSetter("yxdm")
    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    @com.fasterxml.jackson.annotation.JsonSetter("yxmc")
    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
