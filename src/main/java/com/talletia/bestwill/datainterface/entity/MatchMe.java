/*
 * Match-me query values. Most of its getters do not read the class's own fields. They return the
 * values of the match-me entity held by the DataManager singleton at call time, so a read reflects
 * that entity as it currently stands. Only enrollType lets a value set here take precedence.
 */
package com.talletia.bestwill.datainterface.entity;

import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class MatchMe implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 类别
     */
    private String category;

    /**
     * 报考类型
     */
    private String enrollType;

    /**
     * 分数
     */
    private int score;

    /**
     * 考生类型
     */
    private String students;

    /**
     * 从当前用户信息获取类别
     */
    public String getCategory() {
        return DataManager.getInstance().getMatchMeInEntity().getCategory();
    }

    /**
     * 未设置时从当前用户信息获取报考类型
     *
     * @see MatchMe#enrollType
     */
    public String getEnrollType() {
        // For example, after setEnrollType(null) or with no call at all, this returns the entity's
        // enrollType; after setEnrollType("x"), it returns "x".
        return enrollType == null ? DataManager.getInstance().getMatchMeInEntity().getEnrollType() : enrollType;
    }

    /**
     * 从当前用户信息获取分数
     */
    public int getScore() {
        // The entity's score passes through ErrorLogger.toInt with an empty first argument to give
        // the int.
        return ErrorLogger.toInt("", DataManager.getInstance().getMatchMeInEntity().getScore());
    }

    /**
     * 从当前用户信息获取考生类型
     */
    public String getStudents() {
        return DataManager.getInstance().getMatchMeInEntity().getStudents();
    }

    /**
     * setter method
     *
     * @see MatchMe#category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * setter method
     *
     * @see MatchMe#enrollType
     */
    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    /**
     * setter method
     *
     * @see MatchMe#score
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * setter method
     *
     * @see MatchMe#students
     */
    public void setStudents(String students) {
        this.students = students;
    }
}
