/*
 * One enrollment entry: a type label, a score kept as a String and a separate courseScore kept as
 * an int. The two score fields have different types and are set independently.
 */
package com.talletia.bestwill.bean;

public class EnrollList {
    private int courseScore;
    private String enrollType;
    private String score;

    public int getCourseScore() {
        return courseScore;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public String getScore() {
        return score;
    }

    public void setCourseScore(int courseScore) {
        this.courseScore = courseScore;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
