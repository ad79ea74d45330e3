/*
 * Adds an int id (0 until set) and a category string to the inherited score fields. Both have
 * plain getters and setters, and neither is checked.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of student/score/update: StudentScoreAddRequest plus the score id and category.
 */
public class StudentScoreChangeRequest extends StudentScoreAddRequest {
    private int id;
    private String category;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
