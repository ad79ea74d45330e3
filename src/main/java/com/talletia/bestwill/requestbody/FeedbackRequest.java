/*
 * Carries one feedback submission as three plain values with paired getters and setters. Nothing
 * is validated or defaulted, so an unset contact or text stays null.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of POST config/feedback/: the user (0 when logged out), a contact and the feedback text.
 */
public class FeedbackRequest {
    /**
     * Primitive, so an object built without a setUserId call already reads as 0.
     */
    private int userId;
    private String contacts;
    private String feedback;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
