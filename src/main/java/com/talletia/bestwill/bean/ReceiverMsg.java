/*
 * Holds one received message as five strings (msg, operate, orderId, questionId and type) with
 * plain accessors and no parsing.
 */
package com.talletia.bestwill.bean;

public class ReceiverMsg {
    private String msg;
    private String operate;
    private String orderId;
    /**
     * orderId and questionId are strings here, while QuestionInfo keeps questionId as an int.
     * Matching the two needs Integer.parseInt or String.valueOf.
     */
    private String questionId;
    private String type;

    public String getMsg() {
        return this.msg;
    }

    public String getOperate() {
        return this.operate;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public String getType() {
        return this.type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
