/*
 * Collects an expert application: the user id, name, cellphone, password, students value, inviter
 * id and work card link. Only setters exist, so the caller fills every field, and nothing here
 * reads, checks or hashes them.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of POST expertInfo/register/: application to become an expert.
 */
public class ExpertRegisterRequest {

    private int userId;
    private String name;
    private String cellphone;
    private String password;
    private String students;
    /**
     * A primitive int, so it holds 0 whenever no inviter is set.
     */
    private int invitedId;
    private String workCardUrl;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setInvitedId(int invitedId) {
        this.invitedId = invitedId;
    }

    public void setWorkCardUrl(String workCardUrl) {
        this.workCardUrl = workCardUrl;
    }
}
