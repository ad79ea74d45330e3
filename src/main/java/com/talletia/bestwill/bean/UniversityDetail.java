/*
 * Holds one university's profile as a flat set of independent properties, each with a getter and
 * setter that read or overwrite a single field with no validation, conversion or cross-field
 * checks. Nothing is set in a constructor, so a new instance has every int at 0, area at 0.0 and
 * every String at null until the setters run. Some numeric facts are int fields and others are
 * String fields, so code reading the String ones must parse them itself. The class is
 * Serializable, so whole instances can go through Java serialization.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class UniversityDetail implements Serializable {

    /**
     * Like the other int counts below, an unset value reads as 0, which cannot be told apart from
     * a real count of zero.
     */
    private int academicianNum;
    /**
     * The aclass, bclass and cclass subject counts are three separate fields; nothing here sums
     * them or keeps them in step with each other.
     */
    private int aclassSubjectNum;
    private String address;             // 详细地址
    private int advancedMajorNum;       // 特色专业数量
    private String affiliationDepartment;   // 隶属部门
    /**
     * A double, so fractional values are kept; this class fixes no unit for it.
     */
    private double area;                // 面积
    /**
     * Plain text kept exactly as set, null included; no format is checked.
     */
    private String badge;
    private int bclassSubjectNum;
    private int booksNum;               // 图书数量
    private String briefIntroduction;   // 基本介绍
    private int cclassSubjectNum;
    /**
     * city and province are separate Strings, and setting one never changes the other.
     */
    private String city;
    /**
     * Held as text rather than a number, so leading zeros or letters in the value are kept as
     * given.
     */
    private String code;
    /**
     * Kept as a raw String with no date parsing or format check, so callers must handle whatever
     * text was stored, including null.
     */
    private String createTime;
    /**
     * This count is a String while doctorMajorNum is an int; parse it before comparing or adding
     * the two, and expect null when it was never set.
     */
    private String doctorDegreeNum;     // 博士学位数
    private int doctorMajorNum;         // 博士专业数
    /**
     * This rate, furtherStudyRate and studentTeacherRate are text, so any suffix or separator
     * inside them passes through unchanged and must be parsed before arithmetic.
     */
    private String employedRate;        // 就业率
    private int firstClassSubjectNum;
    private String furtherStudyRate;    // 深造率
    private String homePage;            // 官网
    private int id;                     // ID
    /**
     * These flags are raw ints, not booleans. Nothing restricts them to two values, so callers
     * decide which numbers count as set, and an unset flag reads as 0.
     */
    private int is211;                  // 是否211
    private int is985;                  // 是否985
    private int isDoubleTop;            // 是否双一流
    private int isGuganCollege;         // 是否骨干院校
    private int isModelCollege;         // 是否示范院校
    private String level;               // 级别
    private String masterDegreeNum;     // 硕士学位数量
    private int masterMajorNum;         // 硕士专业数量
    private String name;                // 学校名称
    private int nationalKeyLabNum;      // 国家重点实验室数量
    private int nationalKeySubjectNum;  // 国家重点学科数量
    private String nature;              // 性质
    private String phone;               // 电话
    /**
     * Unlike masterDegreeNum, which is text, this count is an int and needs no parsing.
     */
    private int professionMasterDegreeNum;
    private String province;            // 省份名称
    private int provincialKeyLabNum;
    private int provincialKeySubjectNum;
    /**
     * An unset ranking reads as 0, so an ascending sort on it puts unranked schools ahead of any
     * school ranked 1 or above.
     */
    private int ranking;                // 排名
    private int researchFounds;         // 研究经费
    private String schoolScenery;       // 校园风景
    private String studentTeacherRate;  // 师生比
    /**
     * studentsNum and teachersNum are stored apart from studentTeacherRate; changing either count
     * leaves the rate text as it was.
     */
    private int studentsNum;            // 学生数
    private int teachersNum;            // 教师数
    private String type;                // 类型
    /**
     * Independent of the int id above; setting one never updates the other.
     */
    private String uid;                 // Uid

    /**
     * Each getter returns its field as stored, so a String getter gives back exactly what the
     * matching setter last received, or null.
     */
    public int getAcademicianNum() {
        return academicianNum;
    }

    public int getAclassSubjectNum() {
        return aclassSubjectNum;
    }

    public String getAddress() {
        return address;
    }

    public int getAdvancedMajorNum() {
        return advancedMajorNum;
    }

    public String getAffiliationDepartment() {
        return affiliationDepartment;
    }

    public double getArea() {
        return area;
    }

    public String getBadge() {
        return badge;
    }

    public int getBclassSubjectNum() {
        return bclassSubjectNum;
    }

    public int getBooksNum() {
        return booksNum;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public int getCclassSubjectNum() {
        return cclassSubjectNum;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDoctorDegreeNum() {
        return doctorDegreeNum;
    }

    public int getDoctorMajorNum() {
        return doctorMajorNum;
    }

    public String getEmployedRate() {
        return employedRate;
    }

    public int getFirstClassSubjectNum() {
        return firstClassSubjectNum;
    }

    public String getFurtherStudyRate() {
        return furtherStudyRate;
    }

    public String getHomePage() {
        return homePage;
    }

    public int getId() {
        return id;
    }

    public int getIs211() {
        return is211;
    }

    public int getIs985() {
        return is985;
    }

    public int getIsDoubleTop() {
        return isDoubleTop;
    }

    public int getIsGuganCollege() {
        return isGuganCollege;
    }

    public int getIsModelCollege() {
        return isModelCollege;
    }

    public String getLevel() {
        return level;
    }

    public String getMasterDegreeNum() {
        return masterDegreeNum;
    }

    public int getMasterMajorNum() {
        return masterMajorNum;
    }

    public String getName() {
        return name;
    }

    public int getNationalKeyLabNum() {
        return nationalKeyLabNum;
    }

    public int getNationalKeySubjectNum() {
        return nationalKeySubjectNum;
    }

    public String getNature() {
        return nature;
    }

    public String getPhone() {
        return phone;
    }

    public int getProfessionMasterDegreeNum() {
        return professionMasterDegreeNum;
    }

    public String getProvince() {
        return province;
    }

    public int getProvincialKeyLabNum() {
        return provincialKeyLabNum;
    }

    public int getProvincialKeySubjectNum() {
        return provincialKeySubjectNum;
    }

    public int getRanking() {
        return ranking;
    }

    public int getResearchFounds() {
        return researchFounds;
    }

    public String getSchoolScenery() {
        return schoolScenery;
    }

    public String getStudentTeacherRate() {
        return studentTeacherRate;
    }

    public int getStudentsNum() {
        return studentsNum;
    }

    public int getTeachersNum() {
        return teachersNum;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters overwrite without checks: a null String or a negative count is accepted as is, and a
     * second call replaces the first value.
     */
    public void setAcademicianNum(int academicianNum) {
        this.academicianNum = academicianNum;
    }

    public void setAclassSubjectNum(int aclassSubjectNum) {
        this.aclassSubjectNum = aclassSubjectNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdvancedMajorNum(int advancedMajorNum) {
        this.advancedMajorNum = advancedMajorNum;
    }

    public void setAffiliationDepartment(String affiliationDepartment) {
        this.affiliationDepartment = affiliationDepartment;
    }

    /**
     * Accepts any double, including negative values or NaN.
     */
    public void setArea(double area) {
        this.area = area;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBclassSubjectNum(int bclassSubjectNum) {
        this.bclassSubjectNum = bclassSubjectNum;
    }

    public void setBooksNum(int booksNum) {
        this.booksNum = booksNum;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setCclassSubjectNum(int cclassSubjectNum) {
        this.cclassSubjectNum = cclassSubjectNum;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDoctorDegreeNum(String doctorDegreeNum) {
        this.doctorDegreeNum = doctorDegreeNum;
    }

    public void setDoctorMajorNum(int doctorMajorNum) {
        this.doctorMajorNum = doctorMajorNum;
    }

    public void setEmployedRate(String employedRate) {
        this.employedRate = employedRate;
    }

    public void setFirstClassSubjectNum(int firstClassSubjectNum) {
        this.firstClassSubjectNum = firstClassSubjectNum;
    }

    public void setFurtherStudyRate(String furtherStudyRate) {
        this.furtherStudyRate = furtherStudyRate;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    /**
     * Changes only id; uid keeps its own value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }

    public void setIsGuganCollege(int isGuganCollege) {
        this.isGuganCollege = isGuganCollege;
    }

    public void setIsModelCollege(int isModelCollege) {
        this.isModelCollege = isModelCollege;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMasterDegreeNum(String masterDegreeNum) {
        this.masterDegreeNum = masterDegreeNum;
    }

    public void setMasterMajorNum(int masterMajorNum) {
        this.masterMajorNum = masterMajorNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationalKeyLabNum(int nationalKeyLabNum) {
        this.nationalKeyLabNum = nationalKeyLabNum;
    }

    public void setNationalKeySubjectNum(int nationalKeySubjectNum) {
        this.nationalKeySubjectNum = nationalKeySubjectNum;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfessionMasterDegreeNum(int professionMasterDegreeNum) {
        this.professionMasterDegreeNum = professionMasterDegreeNum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvincialKeyLabNum(int provincialKeyLabNum) {
        this.provincialKeyLabNum = provincialKeyLabNum;
    }

    public void setProvincialKeySubjectNum(int provincialKeySubjectNum) {
        this.provincialKeySubjectNum = provincialKeySubjectNum;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setResearchFounds(int researchFounds) {
        this.researchFounds = researchFounds;
    }

    public void setSchoolScenery(String schoolScenery) {
        this.schoolScenery = schoolScenery;
    }

    public void setStudentTeacherRate(String studentTeacherRate) {
        this.studentTeacherRate = studentTeacherRate;
    }

    public void setStudentsNum(int studentsNum) {
        this.studentsNum = studentsNum;
    }

    public void setTeachersNum(int teachersNum) {
        this.teachersNum = teachersNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Like every setter here, this replaces the field outright, so only the last value set is
     * kept.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
}
