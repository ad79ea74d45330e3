/*
 * Holds one university's admission figures as plain fields with getters and setters and no
 * validation.
 */
package com.talletia.bestwill.bean;

public class HistoryTitleListData {
    /**
     * The admission score and ranking values are Strings, so they are stored as given and must be
     * parsed before any arithmetic; a null or non-numeric string is not caught here.
     */
    private String admissionAvgScore;
    private String admissionMinRanking;
    private String admissionMinScore;
    /**
     * The enroll counts are ints, unlike the admission figures above, and read as 0 when never
     * set, which cannot be told apart from a real 0.
     */
    private int enrollLine;
    private int enrollPlanCount;
    private int enrollRealCount;
    private String universityCode;

    public String getAdmissionAvgScore() {
        return admissionAvgScore;
    }

    public String getAdmissionMinRanking() {
        return admissionMinRanking;
    }

    public String getAdmissionMinScore() {
        return admissionMinScore;
    }

    public int getEnrollLine() {
        return enrollLine;
    }

    public int getEnrollPlanCount() {
        return enrollPlanCount;
    }

    public int getEnrollRealCount() {
        return enrollRealCount;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public void setAdmissionAvgScore(String admissionAvgScore) {
        this.admissionAvgScore = admissionAvgScore;
    }

    public void setAdmissionMinRanking(String admissionMinRanking) {
        this.admissionMinRanking = admissionMinRanking;
    }

    public void setAdmissionMinScore(String admissionMinScore) {
        this.admissionMinScore = admissionMinScore;
    }

    public void setEnrollLine(int enrollLine) {
        this.enrollLine = enrollLine;
    }

    public void setEnrollPlanCount(int enrollPlanCount) {
        this.enrollPlanCount = enrollPlanCount;
    }

    public void setEnrollRealCount(int enrollRealCount) {
        this.enrollRealCount = enrollRealCount;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }
}
