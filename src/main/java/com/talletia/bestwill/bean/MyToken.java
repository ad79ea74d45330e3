/*
 * Read-only result of a token refresh. With no setters, callers only read the two tokens, the
 * expiry and the role after the object has been filled.
 */
package com.talletia.bestwill.bean;

/**
 * A refreshed login (token/v2/refreshToken): the new access and refresh tokens, when the access
 * token expires (milliseconds) and the user's role ("user", "vip", ...).
 */
public class MyToken {

    private String accessToken;
    private String refreshToken;
    /**
     * Defaults to 0 when never set, which reads as already past.
     */
    private long expireTime;
    private String role;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getRole() {
        return role;
    }
}
