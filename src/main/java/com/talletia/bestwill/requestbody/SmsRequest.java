/*
 * Carries four strings (key, phone number, timestamp and uid), each with a getter and setter and
 * no checks, so unset ones read as null.
 */
package com.talletia.bestwill.requestbody;

public class SmsRequest {
    private String key;
    private String phoneNum;
    /**
     * timestamp is stored as text, so any conversion into a time is left to the code that reads
     * it.
     */
    private String timestamp;
    private String uid;

    public String getKey() {
        return key;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
