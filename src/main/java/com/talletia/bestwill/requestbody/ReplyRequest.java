/*
 * Holds one expert answer: the question and expert ids, the answer text and the image link list,
 * all write-only here.
 */
package com.talletia.bestwill.requestbody;

import java.util.ArrayList;

/**
 * Body of POST expertInfo/answer/: an expert's answer to a question, with uploaded image links.
 */
public class ReplyRequest {

    private int questionId;
    private int expertId;
    private String answer;
    /**
     * The setter keeps the caller's ArrayList itself, so later changes to that list show up in
     * this request.
     */
    private ArrayList<String> imgLink;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setImgLink(ArrayList<String> imgLink) {
        this.imgLink = imgLink;
    }
}
