/*
 * Holds one major's id, level, name and rank as serializable plain fields.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class MaJorHotListData implements Serializable {
    private int id;
    private String level;
    private String majorName;
    /**
     * rank is kept as a String, so sorting by it compares text ("10" before "2") unless it is
     * parsed first; HotMajor keeps rank as an int.
     */
    private String rank;

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getRank() {
        return rank;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
