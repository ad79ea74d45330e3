/*
 * Carries an app name, a bigVersion int and a versionCode string, each with a getter and setter.
 */
package com.talletia.bestwill.requestbody;

public class VersionInfoRequest {

    private String appName;
    private int bigVersion;
    /**
     * versionCode is text, unlike the numeric bigVersion, so any ordering of codes is left to the
     * code that reads it.
     */
    private String versionCode;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getBigVersion() {
        return bigVersion;
    }

    public void setBigVersion(int bigVersion) {
        this.bigVersion = bigVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
