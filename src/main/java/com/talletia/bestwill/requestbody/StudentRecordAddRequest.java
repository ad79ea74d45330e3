/*
 * Groups a user id with a school name and two category strings behind plain getters and setters.
 * The strings read null and the id reads 0 until set.
 */
package com.talletia.bestwill.requestbody;

public class StudentRecordAddRequest {
    private String firstCategory;
    private String schoolName;
    private String secondCategory;
    /**
     * A userId of 0 is what an unset value looks like, since an int has no null.
     */
    private int userId;

    public String getFirstCategory() {
        return firstCategory;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public int getUserId() {
        return userId;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
