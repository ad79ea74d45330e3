/*
 * Describes one major group by its admission minimums, plan count, major count, name and
 * probability, stored through bare getters and setters.
 */
package com.talletia.bestwill.bean;

public class MajorGroupsList {

    /**
     * The admission minimums and the counts are ints that read 0 until set, so a caller cannot
     * tell a missing minimum from a real 0.
     */
    private int admissionMinRanking;
    private int admissionMinScore;
    private String category;
    private int enrollPlanCount;
    private String groupCode;
    private int majorCount;
    private String majorName;
    /**
     * probability is text and is not parsed here, matching the String probability in
     * GroupWillForm's university entries.
     */
    private String probability;

    public int getAdmissionMinRanking() {
        return admissionMinRanking;
    }

    public int getAdmissionMinScore() {
        return admissionMinScore;
    }

    public String getCategory() {
        return category;
    }

    public int getEnrollPlanCount() {
        return enrollPlanCount;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public int getMajorCount() {
        return majorCount;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getProbability() {
        return probability;
    }

    public void setAdmissionMinRanking(int admissionMinRanking) {
        this.admissionMinRanking = admissionMinRanking;
    }

    public void setAdmissionMinScore(int admissionMinScore) {
        this.admissionMinScore = admissionMinScore;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollPlanCount(int enrollPlanCount) {
        this.enrollPlanCount = enrollPlanCount;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setMajorCount(int majorCount) {
        this.majorCount = majorCount;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }
}
