/*
 * Holds the filters for one page of a university history or plan lookup, each with a getter so the
 * caller can copy them into query parameters. All strings stay null until set, and page stays 0
 * because it is a primitive; no field is checked here.
 */
package com.talletia.bestwill.requestbody;

/**
 * Query of enrollHistory/universitys/ and enrollPlan/universitys/ (the values go out as query
 * parameters, not as a body).
 */
public class HistoryRequest {
    /**
     * Set this explicitly for each request; a fresh object always reports page 0.
     */
    private int page;
    private String category;
    private String students;
    private String universityName;
    private String province;
    private String enrollType;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }
}
