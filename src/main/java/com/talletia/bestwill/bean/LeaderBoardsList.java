/*
 * Holds one university's ranking-list entry as plain fields, each with a bare getter and setter
 * that store and return values unchanged.
 */
package com.talletia.bestwill.bean;

public class LeaderBoardsList {
    private String badge;
    private int id;
    /**
     * is211, is985 and isDoubleTop are ints rather than booleans, so any value fits and nothing
     * here limits it to 0 or 1; an unset field reads as 0.
     */
    private int is211;
    private int is985;
    private int isDoubleTop;
    private String province;
    /**
     * rank is a String, so ordering entries by it compares text: "10" sorts before "9" unless the
     * caller parses it first.
     */
    private String rank;
    private String rankingType;
    private String remark;
    /**
     * The text fields default to null, so display code that reads badge, remark or the university
     * fields has to handle a missing value.
     */
    private String universityName;
    private String universityNature;
    private String universityType;

    public String getBadge() {
        return badge;
    }

    public int getId() {
        return id;
    }

    public int getIs211() {
        return is211;
    }

    public int getIs985() {
        return is985;
    }

    public int getIsDoubleTop() {
        return isDoubleTop;
    }

    public String getProvince() {
        return province;
    }

    public String getRank() {
        return rank;
    }

    public String getRankingType() {
        return rankingType;
    }

    public String getRemark() {
        return remark;
    }

    public String getUniversityName() {
        return universityName;
    }

    public String getUniversityNature() {
        return universityNature;
    }

    public String getUniversityType() {
        return universityType;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankingType(String rankingType) {
        this.rankingType = rankingType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUniversityNature(String universityNature) {
        this.universityNature = universityNature;
    }

    public void setUniversityType(String universityType) {
        this.universityType = universityType;
    }
}
