/*
 * Carries one university entry as mutable fields with a get and set pair each and no logic between
 * them. Values are stored exactly as passed, with no check on range, sign or null; ints that were
 * never set read as 0 and Strings as null.
 */
package com.talletia.bestwill.bean;

public class University {
    /**
     * admissionMinRanking and admissionMinScore are ints, so a missing value cannot be told apart
     * from a real 0.
     */
    private int admissionMinRanking;
    private int admissionMinScore;
    private String badge;
    private String category;
    /**
     * enrollPlanCount and enrollRealCount are independent fields; nothing here keeps one in step
     * with the other, so any comparison happens where they are read.
     */
    private int enrollPlanCount;
    private int enrollRealCount;
    private String groupCode;
    /**
     * is211, is985 and isDoubleTop are int rather than boolean, with getters named getIs211 and so
     * on; any int is accepted.
     */
    private int is211;
    private int is985;
    private int isDoubleTop;
    /**
     * nature, category, province and universityType are free Strings; no set of allowed values is
     * enforced.
     */
    private String nature;
    private String province;
    private String students;
    /**
     * universityCode is a String, so a code keeps any leading zeros and must be compared with
     * equals, not ==.
     */
    private String universityCode;
    private String universityName;
    private String universityType;

    public int getAdmissionMinRanking() {
        return admissionMinRanking;
    }

    public int getAdmissionMinScore() {
        return admissionMinScore;
    }

    public String getBadge() {
        return badge;
    }

    public String getCategory() {
        return category;
    }

    public int getEnrollPlanCount() {
        return enrollPlanCount;
    }

    public int getEnrollRealCount() {
        return enrollRealCount;
    }

    public String getGroupCode() {
        return groupCode;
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

    public String getNature() {
        return nature;
    }

    public String getProvince() {
        return province;
    }

    public String getStudents() {
        return students;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public String getUniversityType() {
        return universityType;
    }

    public void setAdmissionMinRanking(int admissionMinRanking) {
        this.admissionMinRanking = admissionMinRanking;
    }

    public void setAdmissionMinScore(int admissionMinScore) {
        this.admissionMinScore = admissionMinScore;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollPlanCount(int enrollPlanCount) {
        this.enrollPlanCount = enrollPlanCount;
    }

    public void setEnrollRealCount(int enrollRealCount) {
        this.enrollRealCount = enrollRealCount;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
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

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUniversityType(String universityType) {
        this.universityType = universityType;
    }
}
