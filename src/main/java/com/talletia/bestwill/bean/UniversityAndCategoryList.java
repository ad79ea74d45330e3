/*
 * Pairs a category string with a university name; both start null and are stored as given, with no
 * link checked between them.
 */
package com.talletia.bestwill.bean;

public class UniversityAndCategoryList {
    private String category;
    private String universityName;

    public String getCategory() {
        return category;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
