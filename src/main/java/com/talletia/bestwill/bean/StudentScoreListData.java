/*
 * Holds the fields of one score record as plain mutable state with get and set pairs, and maps the
 * record's type string to a small integer view type through getItemType. Nothing is checked on
 * set: ints start at 0, Strings at null and booleans at false until a setter or Java
 * deserialization writes them. The type value must be set before getItemType runs, because that
 * method reads it through getType and calls equals on the result.
 */
package com.talletia.bestwill.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One score record shown in a list. It implements MultiItemEntity so getItemType can choose the row
 * layout, and Serializable so the object can be passed in serialized form. No serialVersionUID is
 * declared, so the JVM derives one from the class shape. Adding, removing or retyping a field
 * changes it, and copies serialized before the change can no longer be read.
 */
public class StudentScoreListData implements MultiItemEntity, Serializable {

    private String city;
    private int classNum;
    private int classRanking;
    /**
     * A long here, while UniversityCompare keeps createTime as a String, so a value cannot pass
     * from one class to the other without a conversion.
     */
    private long createTime;
    private String district;
    private String enrollType;
    private String firstCategory;
    private int id;
    /**
     * isChoose and isExample are int flags, not booleans: any int is stored as given, and an unset
     * value reads as 0.
     */
    private int isChoose;
    private int isExample;
    private String name;
    private String notice;
    private String schoolName;
    private int schoolNum;
    private int schoolRanking;
    private int score;
    private int predictScore;
    private String students;
    private String type;
    private int year;
    private int recordId;
    private String secondCategory;
    private int provinceRanking;
    /**
     * The two booleans use getters named after the field itself, isSelect() and isShow(), with
     * setters setSelect(boolean) and setShow(boolean); both start as false on a new instance.
     */
    private boolean isSelect;
    private boolean isShow;


    public String getCity() {
        return city;
    }

    public int getClassNum() {
        return classNum;
    }

    public int getClassRanking() {
        return classRanking;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDistrict() {
        return district;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public int getId() {
        return id;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public int getIsExample() {
        return isExample;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getSchoolNum() {
        return schoolNum;
    }

    public int getSchoolRanking() {
        return schoolRanking;
    }

    public int getScore() {
        return score;
    }

    public String getStudents() {
        return students;
    }

    public String getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public void setClassRanking(int classRanking) {
        this.classRanking = classRanking;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }

    public void setIsExample(int isExample) {
        this.isExample = isExample;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolNum(int schoolNum) {
        this.schoolNum = schoolNum;
    }

    public void setSchoolRanking(int schoolRanking) {
        this.schoolRanking = schoolRanking;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPredictScore() {
        return predictScore;
    }

    public void setPredictScore(int predictScore) {
        this.predictScore = predictScore;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public int getProvinceRanking() {
        return provinceRanking;
    }

    public void setProvinceRanking(int provinceRanking) {
        this.provinceRanking = provinceRanking;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        // The parameter is named select, so the bare field name isSelect is not shadowed and needs
        // no this qualifier.
        isSelect = select;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Compares type against five exact, case-sensitive strings in order and returns the number for
     * the first match; anything else returns 0. So "addgaokao" and an unknown value share view
     * type 0, and 2 is never returned. Example: type "moni" fails the first three tests and
     * returns 4, while "Moni" matches none and returns 0.
     */
    @Override
    public int getItemType() {
        // getType() is called afresh in each test and equals is invoked on its result, so type
        // must be non-null here or a NullPointerException is thrown before any branch is chosen.
        if (getType().equals("gaokao")) {
            //高考
            return 1;
        } else if (getType().equals("addgaokao")) {
            return 0;
        } else if (getType().equals("addmoni")) {
            return 3;
        } else if (getType().equals("moni")) {
            //模拟
            return 4;
        } else if (getType().equals("addothergaokao")) {
            return 5;
        }
        // Fallback for any type not listed above, including an empty string.
        return 0;
    }
}
