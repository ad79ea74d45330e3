/*
 * Holds one major's entry as text fields for its code, name, notice and tag, plus two int
 * counters, each exposed through a plain getter and setter.
 */
package com.talletia.bestwill.bean;

public class Majors {
    private String enrollNotice;
    private String keySubjectTag;
    private String majorCode;
    private String majorName;
    /**
     * majorRanking and planCount are primitive ints that default to 0. A record whose setters
     * never ran therefore reports a ranking of 0 and a plan count of 0 rather than a missing
     * value.
     */
    private int majorRanking;
    private int planCount;

    public String getEnrollNotice() {
        return this.enrollNotice;
    }

    public String getKeySubjectTag() {
        return this.keySubjectTag;
    }

    public String getMajorCode() {
        return this.majorCode;
    }

    public String getMajorName() {
        return this.majorName;
    }

    public int getMajorRanking() {
        return this.majorRanking;
    }

    public int getPlanCount() {
        return this.planCount;
    }

    public void setEnrollNotice(String enrollNotice) {
        this.enrollNotice = enrollNotice;
    }

    public void setKeySubjectTag(String keySubjectTag) {
        this.keySubjectTag = keySubjectTag;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setMajorRanking(int majorRanking) {
        this.majorRanking = majorRanking;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }
}
