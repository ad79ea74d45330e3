/*
 * Bundles a willFormId with a university code and name, a category, a probability string and a
 * list of MajorsBean entries. Each entry pairs a major code with a major name, and all fields are
 * plain getter and setter values.
 */
package com.talletia.bestwill.requestbody;

import java.util.List;

public class WillFormAddRequest {
    private String category;
    /**
     * The majors list is stored by reference and stays null until set, so changes made through
     * getMajors or to the caller's list affect this object.
     */
    private List<MajorsBean> majors;
    /**
     * probability is kept as a String, so any numeric use needs parsing by the reader.
     */
    private String probability;
    private String universityCode;
    private String universityName;
    private int willFormId;

    public String getCategory() {
        return category;
    }

    public List<MajorsBean> getMajors() {
        return majors;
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

    public int getWillFormId() {
        return willFormId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMajors(List<MajorsBean> majors) {
        this.majors = majors;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setWillFormId(int willFormId) {
        this.willFormId = willFormId;
    }

    /**
     * Because the class is static, it can be created without an outer instance, as in new
     * WillFormAddRequest.MajorsBean().
     */
    public static class MajorsBean {

        private String majorCode;
        private String majorName;

        public String getMajorCode() {
            return majorCode;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorCode(String majorCode) {
            this.majorCode = majorCode;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }
    }
}
