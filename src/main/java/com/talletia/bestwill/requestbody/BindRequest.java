/*
 * Plain holder for the expert-binding body: three fields with getters and setters, the ints
 * defaulting to 0 and the nickname to null.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of POST VIP/binding/: binds the signed-in user to the expert who invited them (the expert id
 * comes with the install or wake-up link).
 */
public class BindRequest {
    /**
     * expertId reads as 0 until set.
     */
    private int expertId;
    private String nickName;
    private int userId;

    public int getExpertId() {
        return expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
