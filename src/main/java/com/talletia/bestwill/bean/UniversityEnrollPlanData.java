/*
 * Describes one major's enrollment plan row: text for the notice, tag, code and name, an int
 * ranking and planned count, and a boolean selection flag that callers toggle through setSelect.
 */
package com.talletia.bestwill.bean;

public class UniversityEnrollPlanData {

    private String enrollNotice;
    private String keySubjectTag;   // 重点专业标识
    private String majorCode;       // 专业代码
    private String majorName;       // 专业名称
    private int majorRanking;
    /**
     * An unset count reads as 0.
     */
    private int planCount;          // 计划人数
    /**
     * The accessors are isSelect() and setSelect(boolean), so JavaBean introspection sees a
     * property named select, while a mapper that works by field name sees isSelect; a new instance
     * starts unselected.
     */
    private boolean isSelect;

    public String getEnrollNotice() {
        return enrollNotice;
    }

    public String getKeySubjectTag() {
        return keySubjectTag;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getMajorRanking() {
        return majorRanking;
    }

    public int getPlanCount() {
        return planCount;
    }

    public boolean isSelect() {
        return isSelect;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
