/*
 * Pairs a user id with a willFormId; both are ints that read back as 0 until set.
 */
package com.talletia.bestwill.requestbody;

public class SavePushRequest {

    private int userId;

    private int willFormId;

    public int getUserId() {
        return userId;
    }

    public int getWillFormId() {
        return willFormId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWillFormId(int willFormId) {
        this.willFormId = willFormId;
    }
}
