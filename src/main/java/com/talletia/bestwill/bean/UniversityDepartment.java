/*
 * Pairs a college name with a list of department strings; getDepartment returns the stored List
 * itself, so edits to it change this object.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class UniversityDepartment {
    private String college;
    private List<String> department;

    public String getCollege() {
        return college;
    }

    public List<String> getDepartment() {
        return department;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setDepartment(List<String> department) {
        this.department = department;
    }
}
