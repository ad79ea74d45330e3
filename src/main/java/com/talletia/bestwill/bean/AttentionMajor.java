/*
 * Pairs a level string with a majorName string; both are stored as given, with no parsing,
 * trimming or null checks.
 */
package com.talletia.bestwill.bean;

public class AttentionMajor {
    private String level;
    private String majorName;

    public String getLevel() {
        return level;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }
}
