/*
 * Plain holder for the recommendation and form request body, with a getter and setter per field
 * and no logic. Every unset field keeps its Java default: 0 for ints and null for strings and
 * lists. The same class serves listing, paging and group-form generation, so a caller sets only
 * the fields its request uses.
 */
package com.talletia.bestwill.requestbody;

import com.talletia.bestwill.bean.WillForm;
import java.util.List;

/**
 * Body of recommend/universitys/, willForm/universitys/ and willForm/init/: a score, the filters
 * (provinces, cities, majors, universities, level, university type), one band (type: chong, wen,
 * bao or other) and a page; willFormName and willFormGroups when a group form is generated.
 */
public class ChongWenBaoDetailsRequest {
    private int userId;
    private String students;
    private int year;
    private int score;
    private int ranking;
    private String category;
    private String enrollType;
    private String level;
    private String universityType;
    /**
     * A single string, so one request asks for one band; several bands take one request each.
     */
    private String type;
    /**
     * page is 0 until set; this class does not fix whether paging starts at 0 or 1.
     */
    private int page;
    /**
     * isNew is an int flag whose meaning this class doesn't fix; it is 0 until set.
     */
    private int isNew;
    /**
     * The setters keep the caller's list itself, so later changes to that list show in this body.
     */
    private List<String> province;
    private List<String> city;
    private List<String> major;
    private List<String> university;
    /**
     * willFormName and willFormGroups are only for generating a group form; other requests can
     * leave them null.
     */
    private String willFormName;
    /**
     * Groups reuse the WillForm bean type, so groups read from a WillForm can be placed here as
     * they are.
     */
    private List<WillForm.WillFormGroupsBean> willFormGroups;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUniversityType() {
        return universityType;
    }

    public void setUniversityType(String universityType) {
        this.universityType = universityType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public List<String> getProvince() {
        return province;
    }

    public void setProvince(List<String> province) {
        this.province = province;
    }

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    public List<String> getMajor() {
        return major;
    }

    public void setMajor(List<String> major) {
        this.major = major;
    }

    public List<String> getUniversity() {
        return university;
    }

    public void setUniversity(List<String> university) {
        this.university = university;
    }

    public String getWillFormName() {
        return willFormName;
    }

    public void setWillFormName(String willFormName) {
        this.willFormName = willFormName;
    }

    public List<WillForm.WillFormGroupsBean> getWillFormGroups() {
        return willFormGroups;
    }

    public void setWillFormGroups(List<WillForm.WillFormGroupsBean> willFormGroups) {
        this.willFormGroups = willFormGroups;
    }

}
