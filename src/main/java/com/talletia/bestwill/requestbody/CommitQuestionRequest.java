/*
 * Pairs a user id and an expert id with a student name and question text. It implements
 * Serializable, and its fields are two ints and two Strings, all serializable types.
 */
package com.talletia.bestwill.requestbody;

import java.io.Serializable;

/**
 * 提交问题请求
 */
public class CommitQuestionRequest implements Serializable {

    /**
     * 用户ID
     **/
    private int userId;
    /**
     * 专家ID
     **/
    private int expertId;
    /**
     * 考生姓名
     **/
    private String students;
    /**
     * 问题
     **/
    private String question;

    public int getExpertId() {
        return expertId;
    }

    public String getQuestion() {
        return question;
    }

    public String getStudents() {
        return students;
    }

    public int getUserId() {
        return userId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
