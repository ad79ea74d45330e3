/*
 * Serializable record of one score entry: numeric ids, a long creation time, score figures,
 * ranking and year, plus string fields for type, enrollment, two category levels, students and a
 * notice. AchievementToStudentScoreConverter copies most of it into StudentScoreListData, turning
 * ranking into provinceRanking and leaving createTime, notice and userId behind.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class DefaultAchievement implements Serializable {
    /**
     * createTime is a long, so it can hold values beyond int range; this class does not fix what
     * unit it counts in.
     */
    private long createTime;

    private String enrollType;

    private String firstCategory;

    /**
     * id and userId are separate ints, and the converter carries only id forward.
     */
    private int id;


    private String notice;

    /**
     * predictScore is stored beside score as its own int; nothing here derives one from the other.
     */
    private int predictScore;

    /**
     * The converter reads this through getRanking and stores it as provinceRanking.
     */
    private int ranking;

    private int score;

    private String secondCategory;

    private String students;

    private String type;

    private int userId;

    /**
     * year reads 0 when unset, and the converter copies that 0 unchanged.
     */
    private int year;

    public long getCreateTime() {
        return createTime;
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

    public String getNotice() {
        return notice;
    }

    public int getPredictScore() {
        return predictScore;
    }

    public int getRanking() {
        return ranking;
    }

    public int getScore() {
        return score;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public String getStudents() {
        return students;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public int getYear() {
        return year;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPredictScore(int predictScore) {
        this.predictScore = predictScore;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
