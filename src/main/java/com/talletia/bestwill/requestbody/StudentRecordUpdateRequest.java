/*
 * Adds only the int id of the record to change to the inherited fields; an unset id reads 0.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of student/record/update: StudentRecordAddRequest plus the record id.
 */
public class StudentRecordUpdateRequest extends StudentRecordAddRequest {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
