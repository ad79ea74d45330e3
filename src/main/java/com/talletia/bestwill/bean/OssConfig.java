/*
 * Holds the three parts of a temporary credential set that an upload needs together: key id, key
 * secret and security token.
 */
package com.talletia.bestwill.bean;

/**
 * STS credentials for uploads to the object storage (GET config/oss/).
 */
public class OssConfig {
    private String keyId;
    private String keySecret;
    /**
     * No check ties the three together, so each may be set or left null on its own.
     */
    private String securityToken;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKeySecret() {
        return keySecret;
    }

    public void setKeySecret(String keySecret) {
        this.keySecret = keySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
