/*
 * Pairs one college name with all its departments held as a single string, so a caller that needs
 * separate departments must split that text. Both fields are null until set.
 */
package com.talletia.bestwill.bean;

/**
 * One college of a university in the short department preview (university/department with size): its departments joined in one text.
 */
public class UniversityDepartmentListData {

    private String college;
    private String department;

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
