/*
 * Holds a student's year, enrollment type, category, score and ranking, along with a university
 * name and code. All are exposed through getters and setters that store and return values
 * unchanged.
 */
package com.talletia.bestwill.requestbody;

/**
 * With the implicit constructor, score and ranking start at 0, and universityName and
 * universityCode start null until set.
 */
public class ProfessionalGroupRequest {

    /** 用户ID **/
    private int userId;
    /** 考生姓名 **/
    private String students;
    /** 年份 **/
    private int year;
    /**填报类型**/
    private String enrollType;
    /** 志愿分类 **/
    private String category;
    /** 高考分数 **/
    private int score;
    /** 高考位次 **/
    private int ranking;
    /**
     * universityName and universityCode are set separately and may disagree; nothing here checks
     * them against each other.
     */
    private String  universityName;
    private String  universityCode;

    public String getCategory() {
        return category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    /**
     * setRanking accepts any int, including 0 or a negative value, and this getter returns it as
     * is.
     */
    public int getRanking() {
        return ranking;
    }

    public int getScore() {
        return score;
    }

    public String getStudents() {
        return students;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public int getUserId() {
        return userId;
    }

    public int getYear() {
        return year;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
