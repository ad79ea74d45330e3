/*
 * Has only a getter, so userId is set only by reflective parsing and otherwise stays null.
 */
package com.talletia.bestwill.bean;

/**
 * The install or wake-up data of an expert's invite link: {"userId": "<expertId>"}.
 */
public class BindExpert {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
