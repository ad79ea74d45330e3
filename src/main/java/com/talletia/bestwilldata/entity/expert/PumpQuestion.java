/*
 * A mutable holder of one answer and two child lists of ExpertPumpQuestion. The counts are totals
 * for paging and are kept apart from the lists, which may hold just one page. Comparing a count
 * with its list's size therefore tells how many entries remain to load.
 */
package com.talletia.bestwilldata.entity.expert;

import java.util.List;

/**
 * One answer to a question with its follow-ups: pumpQuestions (follow-up questions) and replies,
 * with their total counts for paging.
 */
public class PumpQuestion {

    private int id;
    private String content;
    private String createTime;
    /**
     * Example: a pumpCount of 12 with 5 pumpQuestions loaded leaves 7 to fetch; replyCount relates
     * to replies in the same way.
     */
    private int pumpCount;
    private int replyCount;
    /**
     * Either list may be null when it was never set. The getters return the stored list itself,
     * not a copy, so changes made through them reach this object.
     */
    private List<ExpertPumpQuestion> pumpQuestions;
    private List<ExpertPumpQuestion> replies;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPumpCount() {
        return pumpCount;
    }

    public void setPumpCount(int pumpCount) {
        this.pumpCount = pumpCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public List<ExpertPumpQuestion> getPumpQuestions() {
        return pumpQuestions;
    }

    public void setPumpQuestions(List<ExpertPumpQuestion> pumpQuestions) {
        this.pumpQuestions = pumpQuestions;
    }

    public List<ExpertPumpQuestion> getReplies() {
        return replies;
    }

    public void setReplies(List<ExpertPumpQuestion> replies) {
        this.replies = replies;
    }
}
