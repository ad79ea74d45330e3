/*
 * Mutable row of a university ranking list: where the university places and why, plus the
 * attributes shown beside it. Every field has a plain getter and setter with no validation, so a
 * row can be partly filled. Strings default to null and the three flags to 0.
 */
package com.talletia.bestwill.bean;

/**
 * One row of a ranking list (leaderBoards/ by board and tab): the university, its rank, the
 * ranking type, a remark and the detail figure, and its place, type, nature and 985/211/双一流 flags.
 */
public class RankingDetails {

    private String universityName;
    /**
     * rank is text, so comparing rows by it is lexical: "10" sorts before "9" unless the values
     * are parsed first.
     */
    private String rank;
    private String rankingType;
    private String remark;
    private String detail;
    private String province;
    private String badge;
    /**
     * Kept as int, unlike the string flags of SearchInfo.UniversityBean, so code that moves values
     * between the two must convert the type.
     */
    private int is211;
    private int is985;
    private int isDoubleTop;
    /**
     * universityType and universityNature are free text, and nothing here restricts them to a
     * fixed set.
     */
    private String universityType;
    private String universityNature;

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRankingType() {
        return rankingType;
    }

    public void setRankingType(String rankingType) {
        this.rankingType = rankingType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getIs211() {
        return is211;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public int getIs985() {
        return is985;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public int getIsDoubleTop() {
        return isDoubleTop;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }

    public String getUniversityType() {
        return universityType;
    }

    public void setUniversityType(String universityType) {
        this.universityType = universityType;
    }

    public String getUniversityNature() {
        return universityNature;
    }

    public void setUniversityNature(String universityNature) {
        this.universityNature = universityNature;
    }
}
