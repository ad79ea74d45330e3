/*
 * Carries a will form to save or push, with the same top-level fields as ReportRequest but with
 * groups typed as WillForm.WillFormGroupsBean. Because the group types differ, a list taken from a
 * ReportRequest cannot be assigned here; each group has to be rebuilt field by field. Every field
 * has a getter and setter, nothing is validated, and lists are stored by reference, not copied.
 */
package com.talletia.bestwill.requestbody;

import com.talletia.bestwill.bean.WillForm;
import java.io.Serializable;
import java.util.List;

/**
 * Body of willForm/save/ (save a form under a new name) and of the push to an expert: the form
 * with its groups in the shape of WillForm.
 */
public class WillFormSaveRequest implements Serializable {
    private int userId;
    /**
     * Set freshly for each save; nothing here checks it for null, empty or an existing name.
     */
    private String willFormName;
    private String students;
    private int year;
    private int score;
    private int ranking;
    private String category;
    private String enrollType;
    /**
     * The four string filter lists are independent of willFormGroups; nothing keeps them in line
     * with the groups' contents.
     */
    private List<String> province;
    private List<String> city;
    private List<String> major;
    private List<String> university;
    /**
     * The class is Serializable, but Java serialization of an instance only succeeds if the group
     * elements and the list implementations are Serializable too.
     */
    private List<WillForm.WillFormGroupsBean> willFormGroups;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getWillFormName() {
        return willFormName;
    }

    public void setWillFormName(String willFormName) {
        this.willFormName = willFormName;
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

    public List<WillForm.WillFormGroupsBean> getWillFormGroups() {
        return willFormGroups;
    }

    public void setWillFormGroups(List<WillForm.WillFormGroupsBean> willFormGroups) {
        this.willFormGroups = willFormGroups;
    }

}
