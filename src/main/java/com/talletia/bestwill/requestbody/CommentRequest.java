/*
 * Carries a comment's text, the commenting user, a question id, an int type, a university name and
 * a list of image links. Its getter and setter pairs store and return these values as given.
 */
package com.talletia.bestwill.requestbody;

import java.util.ArrayList;

public class CommentRequest {

    private String content;
    private int userId;
    private int questionId;
    private int type;
    private String universityName;
    private ArrayList<String> imgLink;

    public String getContent() {
        return content;
    }

    /**
     * Returns the same list object that was set, not a copy, so changes made through it show up in
     * this request. It is null if never set.
     */
    public ArrayList<String> getImgLink() {
        return imgLink;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getType() {
        return type;
    }

    public String getUniversityName() {
        return universityName;
    }

    public int getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgLink(ArrayList<String> imgLink) {
        this.imgLink = imgLink;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
