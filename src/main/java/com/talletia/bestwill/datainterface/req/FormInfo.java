/*
 * Plain holder for a form's enrollment data: enrollment type, students, category, major and
 * university names, score, ranking, a message, province, city and a College list. Each field has a
 * getter and setter with no checks or defaults, so nulls pass through unchanged. No constructor is
 * declared, so unlike most request types here it calls no setMSG itself.
 */
package com.talletia.bestwill.datainterface.req;

import com.talletia.bestwill.datainterface.res.College;

import java.util.List;

public class FormInfo extends Base {
    private String enrollType;
    private String students;
    private String category;
    private String majorName;
    private String universityName;
    /**
     * Score and ranking are stored as text, so nothing here parses them or checks that they are
     * numeric.
     */
    private String score;
    private String ranking;
    private String message;
    private String province;
    private String city;
    /**
     * Kept by reference: setList stores the caller's list and getList returns that same object.
     */
    private List<College> list;
    
    public String getCategory() {
        return category;
    }
    
    public String getCity() {
        return city;
    }
    
    public String getEnrollType() {
        return enrollType;
    }
    
    public List<College> getList() {
        return list;
    }
    
    public String getMajorName() {
        return majorName;
    }
    
    public String getMessage() {
        return message;
    }
    
    public String getProvince() {
        return province;
    }
    
    public String getRanking() {
        return ranking;
    }
    
    public String getScore() {
        return score;
    }
    
    /**
     * Overrides the inherited accessor so reads use this class's own students field; setStudents
     * is overridden the same way, keeping both on one field.
     */
    @Override
    public String getStudents() {
        return students;
    }
    
    public String getUniversityName() {
        return universityName;
    }
    
    public void setCategory(String category) {
        this.category = category;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }
    
    public void setList(List<College> list) {
        this.list = list;
    }
    
    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public void setProvince(String province) {
        this.province = province;
    }
    
    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
    
    public void setScore(String score) {
        this.score = score;
    }
    
    @Override
    public void setStudents(String students) {
        this.students = students;
    }
    
    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
