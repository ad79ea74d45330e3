/*
 * Carries a refresh token string with the user id, a device string and a phone type. Each is
 * stored and returned unchanged by its setter and getter.
 */
package com.talletia.bestwill.requestbody;

public class RefreshTokenRequest {

    /**
     * Held as a plain String, with no format check.
     */
    private String refreshToken;
    private int userId;
    private String device;
    private String phoneType;

    public String getDevice() {
        return device;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
