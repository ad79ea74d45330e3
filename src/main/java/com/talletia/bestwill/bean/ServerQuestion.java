/*
 * Question record holding the question and answer text, type, VIP flag, creation time, and the
 * name and avatar of both the expert and the student. status is the only field with a setter, so
 * it is the one value code can change after the object is filled.
 */
package com.talletia.bestwill.bean;

/**
 * A question put to the experts, as listed by expertInfo/questions/ and expertInfo/my/questions/.
 */
public class ServerQuestion {

    private int questionId;
    private String question;
    /**
     * Null until set.
     */
    private String answer;
    private String type;
    /**
     * An int state code; this class gives its values no meaning.
     */
    private int status;
    private int isVip;
    /**
     * Epoch milliseconds, held as long.
     */
    private long createTime;
    private String expertName;
    private String expertHeadImage;
    private String studentsName;
    private String studentsHeadImage;

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsVip() {
        return isVip;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertHeadImage() {
        return expertHeadImage;
    }

    public String getStudentsName() {
        return studentsName;
    }

    public String getStudentsHeadImage() {
        return studentsHeadImage;
    }
}
