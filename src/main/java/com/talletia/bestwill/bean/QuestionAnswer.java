/*
 * Read-only answer record: the expert's id, name and avatar, the answer text, any attached image
 * links and the creation time.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * One expert's answer to a question (expertInfo/answers/), with its image links.
 */
public class QuestionAnswer {

    private int id;
    private int expertId;
    private String expertName;
    private String expertHeadImage;
    private String answer;
    /**
     * Null until set and possibly empty, so check it before indexing.
     */
    private ArrayList<String> imgLinks;
    /**
     * Epoch milliseconds, held as long.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public int getExpertId() {
        return expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertHeadImage() {
        return expertHeadImage;
    }

    public String getAnswer() {
        return answer;
    }

    public ArrayList<String> getImgLinks() {
        return imgLinks;
    }

    public long getCreateTime() {
        return createTime;
    }
}
