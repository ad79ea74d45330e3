/*
 * Holds a VIP card activation: the card number, the hashed password and the user id, all
 * write-only here. The class does no hashing itself, so the caller must set the hash.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of a VIP card activation; the password is sent as its MD5 hash.
 */
public class VipCardIRequest {
    private String cardNumber;
    private String password;
    private int userId;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
