/*
 * Carries an expert id, text content and a list of image links.
 */
package com.talletia.bestwill.requestbody;

import java.util.ArrayList;

public class ExpertNewsRequest {

    private int expertId;
    private String content;
    private ArrayList<String> imgLink;

    public String getContent() {
        return content;
    }

    public int getExpertId() {
        return expertId;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds links through it alters this
     * request.
     */
    public ArrayList<String> getImgLink() {
        return imgLink;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public void setImgLink(ArrayList<String> imgLink) {
        this.imgLink = imgLink;
    }
}
