/*
 * A read-only pair; expertId is an int that reads 0 until filled.
 */
package com.talletia.bestwill.bean;

/**
 * The expert who invited a user (expertInfo/inviter/).
 */
public class Inviter {

    private int expertId;
    private String expertName;

    public int getExpertId() {
        return expertId;
    }

    public String getExpertName() {
        return expertName;
    }
}
