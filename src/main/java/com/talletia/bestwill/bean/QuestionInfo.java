/*
 * Holds one question and its answer, with details of the asking student and the answering expert,
 * as mutable fields with plain accessors and no checks. The numeric fields are ints or a long that
 * start at 0, and the strings start null. A record whose answer was never set therefore returns
 * null from getAnswer.
 */
package com.talletia.bestwill.bean;

public class QuestionInfo {
    private String answer;
    /**
     * createTime is a long rather than a String, so it can be compared and sorted numerically
     * without parsing, and it is 0 when unset.
     */
    private long createTime;
    private String expertHeadImage;
    private String expertName;
    /**
     * isVip is an int, not a boolean, so whatever value is set here is kept as given and no range
     * is checked.
     */
    private int isVip;
    private String question;
    private int questionId;
    /**
     * status is an int, and this class neither checks nor interprets its values.
     */
    private int status;
    private String studentsHeadImage;
    private int studentsId;
    private String studentsName;
    private String type;

    public String getAnswer() {
        return this.answer;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getExpertHeadImage() {
        return this.expertHeadImage;
    }

    public String getExpertName() {
        return this.expertName;
    }

    public int getIsVip() {
        return this.isVip;
    }

    public String getQuestion() {
        return this.question;
    }

    public int getQuestionId() {
        return this.questionId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStudentsHeadImage() {
        return this.studentsHeadImage;
    }

    public int getStudentsId() {
        return this.studentsId;
    }

    public String getStudentsName() {
        return this.studentsName;
    }

    public String getType() {
        return this.type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpertHeadImage(String expertHeadImage) {
        this.expertHeadImage = expertHeadImage;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudentsHeadImage(String studentsHeadImage) {
        this.studentsHeadImage = studentsHeadImage;
    }

    public void setStudentsId(int studentsId) {
        this.studentsId = studentsId;
    }

    public void setStudentsName(String studentsName) {
        this.studentsName = studentsName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
