package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown keys in incoming JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormInfo extends Base implements Serializable {

    private int willFormId;
    private String date;
    private List<String> provinceList;
    private List<String> cityList;
    private List<String> majorNameList;
    private List<String> universityNameList;
    private String category;
    private String enrollType;
    /**
     * score, ranking and students are kept as received strings. MatchMe holds score as an int.
     */
    private String score;
    private String ranking;
    private String students;
    private String status;
    private String message;
    /**
     * Each University carries its own list of Major entries.
     */
    private List<University> list;
    private List<WillFormModifyRecord> modifyRecordList;

    /**
     * getter method
     *
     * @see FormInfo#category
     */
    public String getCategory() {
        return this.category;
    }

    /**
     * 获取经multi2str处理的 cityList
     *
     * 一个提供给Json解析的方法
     *
     * @see FormInfo#cityList
     */
    @JsonGetter
    String getCity() {
        // Package-private but annotated, so Jackson still writes it as "city", built from cityList
        // by multi2str.
        return ActivityLauncher.multi2str(this.cityList);
    }

    /**
     * getter method
     *
     * @see FormInfo#cityList
     */
    @JsonIgnore
    public List<String> getCityList() {
        // Returns the stored list itself, so callers changing it change this form.
        return this.cityList;
    }

    /**
     * getter method
     *
     * @see FormInfo#date
     */
    public String getDate() {
        return this.date;
    }

    /**
     * getter method
     *
     * @see FormInfo#enrollType
     */
    public String getEnrollType() {
        return this.enrollType;
    }

    /**
     * getter method
     *
     * @see FormInfo#list
     */
    public List<University> getList() {
        return this.list;
    }

    /**
     * 获取经multi2str处理的 majorNameList
     *
     * 一个提供给Json解析的方法
     *
     * @see FormInfo#majorNameList
     */
    @JsonGetter
    String getMajorName() {
        return ActivityLauncher.multi2str(this.majorNameList);
    }

    /**
     * getter method
     *
     * @see FormInfo#majorNameList
     */
    @JsonIgnore
    public List<String> getMajorNameList() {
        return this.majorNameList;
    }

    /**
     * getter method
     *
     * @see FormInfo#message
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * getter method
     *
     * @see FormInfo#modifyRecordList
     */
    public List<WillFormModifyRecord> getModifyRecordList() {
        return this.modifyRecordList;
    }

    /**
     * 获取经multi2str处理的 provinceList
     *
     * 一个提供给Json解析的方法
     *
     * @see FormInfo#provinceList
     */
    @JsonGetter
    String getProvince() {
        return ActivityLauncher.multi2str(this.provinceList);
    }

    /**
     * getter method
     *
     * @see FormInfo#provinceList
     */
    @JsonIgnore
    public List<String> getProvinceList() {
        return this.provinceList;
    }

    /**
     * getter method
     *
     * @see FormInfo#ranking
     */
    public String getRanking() {
        return this.ranking;
    }

    /**
     * getter method
     *
     * @see FormInfo#score
     */
    public String getScore() {
        return this.score;
    }

    /**
     * 返回经 ErrorLogger.format 处理之后的 status
     *
     * @see FormInfo#status
     */
    public String getStatus() {
        // Jackson writes through this getter, so serialised JSON carries the formatted status, not
        // the raw field. A read-then-write round trip can therefore change the value.
        return ErrorLogger.format(this.status);
    }

    /**
     * getter method
     *
     * @see FormInfo#students
     */
    public String getStudents() {
        return this.students;
    }

    /**
     * 获取经multi2str处理的 universityNameList
     *
     * 一个提供给Json解析的方法
     *
     * @see FormInfo#universityNameList
     */
    @JsonGetter
    String getUniversityName() {
        return ActivityLauncher.multi2str(this.universityNameList);
    }

    /**
     * getter method
     *
     * @see FormInfo#universityNameList
     */
    @JsonIgnore
    public List<String> getUniversityNameList() {
        return this.universityNameList;
    }

    /**
     * getter method
     *
     * @see FormInfo#willFormId
     */
    public int getWillFormId() {
        return this.willFormId;
    }

    /**
     * setter method
     *
     * @see FormInfo#category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 解析city之后,调用 setCityList 以另存为多字符串列表形式
     *
     * 一个提供给Json解析的方法
     *
     * @see FormInfo#cityList
     */
    @JsonSetter
    void setCity(String city) {
        // Replaces the whole list with what str2multi builds from one string. Entries set earlier
        // are not merged.
        setCityList(ActivityLauncher.str2multi(city));
    }

    /**
     * setter method
     *
     * @see FormInfo#cityList
     */
    @JsonIgnore
    public void setCityList(List<String> cityList) {
        // Ignored by Jackson, so only code sets the list directly. JSON always goes through
        // setCity.
        this.cityList = cityList;
    }

    /**
     * setter method
     *
     * @see FormInfo#date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * setter method
     *
     * @see FormInfo#enrollType
     */
    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    /**
     * setter method
     *
     * @see FormInfo#list
     */
    public void setList(List<University> list) {
        this.list = list;
    }

    /**
     * 解析majorName之后,调用 setMajorNameList 以另存为多字符串列表形式
     *
     * 一个提供给Json解析的方法
     *
     * @see FormInfo#majorNameList
     */
    @JsonSetter
    void setMajorName(String majorName) {
        setMajorNameList(ActivityLauncher.str2multi(majorName));
    }

    /**
     * setter method
     *
     * @see FormInfo#majorNameList
     */
    @JsonIgnore
    public void setMajorNameList(List<String> majorNameList) {
        this.majorNameList = majorNameList;
    }

    /**
     * setter method
     *
     * @see FormInfo#message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * setter method
     *
     * @see FormInfo#modifyRecordList
     */
    public void setModifyRecordList(List<WillFormModifyRecord> modifyRecordList) {
        this.modifyRecordList = modifyRecordList;
    }

    /**
     * 解析province之后,调用 setProvinceList 以另存为多字符串列表形式
     *
     * 一个提供给Json解析的方法
     *
     * @see FormInfo#provinceList
     */
    @JsonSetter
    void setProvince(String province) {
        setProvinceList(ActivityLauncher.str2multi(province));
    }

    /**
     * setter method
     *
     * @see FormInfo#provinceList
     */
    @JsonIgnore
    public void setProvinceList(List<String> provinceList) {
        this.provinceList = provinceList;
    }

    /**
     * setter method
     *
     * @see FormInfo#ranking
     */
    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    /**
     * setter method
     *
     * @see FormInfo#score
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * setter method
     *
     * @see FormInfo#status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * setter method
     *
     * @see FormInfo#students
     */
    public void setStudents(String students) {
        this.students = students;
    }

    /**
     * 解析universityName之后,调用 setUniversityNameList 以另存为多字符串列表形式
     *
     * 一个提供给Json解析的方法
     *
     * @see FormInfo#universityNameList
     */
    @JsonSetter
    void setUniversityName(String universityName) {
        setUniversityNameList(ActivityLauncher.str2multi(universityName));
    }

    /**
     * setter method
     *
     * @see FormInfo#universityNameList
     */
    @JsonIgnore
    public void setUniversityNameList(List<String> universityNameList) {
        this.universityNameList = universityNameList;
    }

    /**
     * setter method
     *
     * @see FormInfo#willFormId
     */
    public void setWillFormId(int willFormId) {
        this.willFormId = willFormId;
    }
}
