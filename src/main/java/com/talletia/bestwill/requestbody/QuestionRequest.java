/*
 * Carries a question from a user to an expert, with the student name, a String type and an order
 * id, through plain getters and setters.
 */
package com.talletia.bestwill.requestbody;

public class QuestionRequest {

    private int userId;
    private int expertId;
    private String students;
    private String question;
    /**
     * type is a String here, whereas CommentRequest keeps its type as an int.
     */
    private String type;
    /**
     * Stays null unless set; no check ties it to the other fields.
     */
    private String orderId;

    public int getExpertId() {
        return expertId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getQuestion() {
        return question;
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

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setQuestion(String question) {
        this.question = question;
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
}
