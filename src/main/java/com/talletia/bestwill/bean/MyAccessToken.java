/*
 * Read-only holder: both fields have getters and no setters, so expireTime stays 0 until written
 * directly.
 */
package com.talletia.bestwill.bean;

/**
 * A new access token (token/v2/accessToken) and the time it expires, in milliseconds.
 */
public class MyAccessToken {

    private String accessToken;
    private long expireTime;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
