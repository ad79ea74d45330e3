/*
 * Holds one forum user's profile fields. ForumDetail.mergeUser looks users up by yhm and copies nc
 * and tx onto matching replies. Unknown JSON keys are ignored. Unlike the other entities here, its
 * getters return raw field values without ErrorLogger.filter.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForumUserPOJO implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String yhm;
    private String nc;
    private String tx;
    private String forumDenji;
    private int forumScore;
    
    public String getForumDenji() {
        return forumDenji;
    }
    public int getForumScore() {
        return forumScore;
    }
    public String getNc() {
        return nc;
    }
    public String getTx() {
        return tx;
    }
    public String getYhm() {
        return yhm;
    }
    public void setForumDenji(String forumDenji) {
        this.forumDenji = forumDenji;
    }
    public void setForumScore(int forumScore) {
        this.forumScore = forumScore;
    }
    public void setNc(String nc) {
        this.nc = nc;
    }
    public void setTx(String tx) {
        this.tx = tx;
    }
    public void setYhm(String yhm) {
        this.yhm = yhm;
    }
    
}
