/*
 * Carries the values of one push between two users: sender and receiver ids, two will-form ids, a
 * fee and two message strings, all with plain accessors. It implements Serializable, and every
 * field is an int or a String, so Java serialization can write an instance as it stands.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class PushRequest implements Serializable {
    /**
     * Every int field defaults to 0, so an id or fee that was never set reads as 0.
     * editedWillFormId and willFormId are separate values that the caller fills in independently.
     */
    private int editedWillFormId;
    private int fee;
    private int fromUserId;
    private String message;
    private String studentsMessage;
    private int toUserId;
    private int willFormId;

    public int getEditedWillFormId() {
        return this.editedWillFormId;
    }

    public int getFee() {
        return this.fee;
    }

    public int getFromUserId() {
        return this.fromUserId;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStudentsMessage() {
        return this.studentsMessage;
    }

    public int getToUserId() {
        return this.toUserId;
    }

    public int getWillFormId() {
        return this.willFormId;
    }

    public void setEditedWillFormId(int editedWillFormId) {
        this.editedWillFormId = editedWillFormId;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStudentsMessage(String studentsMessage) {
        this.studentsMessage = studentsMessage;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setWillFormId(int willFormId) {
        this.willFormId = willFormId;
    }
}
