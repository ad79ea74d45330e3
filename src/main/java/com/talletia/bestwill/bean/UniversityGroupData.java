/*
 * Describes one university's major group: codes and names, a category, a probability kept as text,
 * a list of MajorEnrollPlanList entries and a selection flag. Each accessor reads or replaces one
 * field with no checks.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversityGroupData {

    private String category;
    private String groupCode;                               // 专业组代码
    /**
     * Exposed through isSelect() and setSelect(boolean), so bean introspection names the property
     * select; it starts false.
     */
    private boolean isSelect;
    /**
     * The getter returns this list itself, not a copy, so adding or removing entries through it
     * changes this group; the list is null until set.
     */
    private ArrayList<MajorEnrollPlanList> majorEnrollPlan;
    /**
     * Held as a String, so any number in it must be parsed before groups can be compared by it.
     */
    private String probability;                             // 概率
    private String universityCode;                          // 院校代码
    private String universityName;                          // 院校名称

    public String getCategory() {
        return category;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public ArrayList<MajorEnrollPlanList> getMajorEnrollPlan() {
        return majorEnrollPlan;
    }

    public String getProbability() {
        return probability;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setMajorEnrollPlan(ArrayList<MajorEnrollPlanList> majorEnrollPlan) {
        this.majorEnrollPlan = majorEnrollPlan;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
