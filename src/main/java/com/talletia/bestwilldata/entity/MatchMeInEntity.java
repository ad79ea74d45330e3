/*
 * Carries the search conditions for volunteer matching: candidate category, score, ranking, paging
 * start index, single-value filters, and four list filters stored as JSON array text. Callers fill
 * it through setters or the four-argument constructor, copy it with getClone to vary one query,
 * and drop the list filters with resetOptionTerm. String getters pass each value through
 * ErrorLogger.readable. getClone is marked @JsonIgnore so serialization does not emit a clone
 * property, which would itself contain a clone without end.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

/**
 * 志愿匹配-条件筛选
 * 
 */
public class MatchMeInEntity implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private String category;// 文理科类别
    private int beginIndex = 0;// 开始序号
    private String condition;// 搜索内容
    private String enrollType;// 批次
    private int gender = 0;// 性别
    private String hobby;// 职业兴趣
    private int chance;// 录取机率
    private String isAdvanced;// 提前录取
    /**
     * Each l_ field holds a JSON array as text, for example ["北京","上海"]. The List overloads below
     * write it, or it is passed in directly as a String.
     */
    private String l_city;// []
    private String l_major;// []
    private String l_province;// []
    private String l_university;// []
    private String level;// 学历层次
    private String ranking;// 专业排名
    private String score;// 学校排名
    private String students;// 在校生数
    private String type;// 学校类别/ 专业

    public MatchMeInEntity() {

    }

    /**
     * Sets only the four given fields; beginIndex and gender keep 0 and the other strings stay
     * null.
     */
    public MatchMeInEntity(String category, String score, String ranking, String students) {
        this.category = category;
        this.score = score;
        this.ranking = ranking;
        this.students = students;
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    public String getCategory() {
        return ErrorLogger.readable(category);
    }

    public int getChance() {
        return this.chance;
    }

    @JsonIgnore
    public MatchMeInEntity getClone() {
        MatchMeInEntity temp = null;
        try {
            temp = (MatchMeInEntity) this.clone();

        } catch (CloneNotSupportedException e) {

            e.printStackTrace();
        }
        return temp;
    }

    public String getCondition() {
        return ErrorLogger.readable(condition);
    }

    public String getEnrollType() {
        return ErrorLogger.readable(this.enrollType);
    }

    public int getGender() {
        return this.gender;
    }

    public String getHobby() {
        return ErrorLogger.readable(this.hobby);
    }

    public String getIsAdvanced() {
        return ErrorLogger.readable(this.isAdvanced);
    }

    public String getL_city() {
        return ErrorLogger.readable(this.l_city);
    }

    public String getL_major() {
        return ErrorLogger.readable(this.l_major);
    }

    public String getL_province() {
        return ErrorLogger.readable(this.l_province);
    }

    public String getL_university() {
        return ErrorLogger.readable(this.l_university);
    }

    public String getLevel() {
        return ErrorLogger.readable(this.level);
    }

    public String getRanking() {
        return ErrorLogger.readable(this.ranking);
    }

    public String getScore() {
        return ErrorLogger.readable(this.score);
    }

    public String getStudents() {
        return ErrorLogger.readable(this.students);
    }

    public String getType() {
        return ErrorLogger.readable(this.type);
    }

    /**
     * Sets the four list filters to null, but passing an empty or null list to the List setters
     * stores "". Callers that test these fields therefore see two different empty states.
     */
    public void resetOptionTerm() {
        this.l_city = null;
        this.l_province = null;
        this.l_university = null;
        this.l_major = null;
    }

    public void setBeginIndex(int beginIndex) {
        this.beginIndex = beginIndex;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIsAdvanced(String isAdvanced) {
        this.isAdvanced = isAdvanced;
    }

    public void setL_city(String l_city) {
        this.l_city = l_city;
    }

    /**
     * A null or empty list stores "" and returns. Otherwise org.json's JSONArray renders the list,
     * so ["a","b"] becomes the text ["a","b"] with the quotes kept. The major, province and
     * university overloads follow the same rule.
     */
    public void setL_city(List<String> list) {
        if (list == null || list.size() == 0) {
            this.l_city = "";
            return;
        }
        this.l_city = new JSONArray(list).toString();
    }

    public void setL_major(String l_major) {
        this.l_major = l_major;
    }

    public void setL_major(List<String> list) {
        if (list == null || list.size() == 0) {
            this.l_major = "";
            return;
        }
        this.l_major = new JSONArray(list).toString();
    }

    public void setL_province(String l_province) {
        this.l_province = l_province;
    }

    public void setL_province(List<String> list) {
        if (list == null || list.size() == 0) {
            this.l_province = "";
            return;
        }
        this.l_province = new JSONArray(list).toString();
    }

    public void setL_university(String l_university) {
        this.l_university = l_university;
    }

    public void setL_university(List<String> list) {
        if (list == null || list.size() == 0) {
            this.l_university = "";
            return;
        }
        this.l_university = new JSONArray(list).toString();
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setType(String type) {
        this.type = type;
    }

}
