/*
 * Holds one major's code, name and subject as strings. majorCode is text rather than a number, so
 * a code keeps any leading zeros. All three fields are null until set.
 */
package com.talletia.bestwill.bean;

/**
 * One major of a master/doctoral point of a university.
 */
public class UniversityThurberMajorListData {

    private String majorCode;
    private String majorName;
    private String subject;

    public String getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
