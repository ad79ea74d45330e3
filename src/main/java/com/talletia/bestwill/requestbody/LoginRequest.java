/*
 * Holds one password login: the phone-number name, the hashed password, device details (type,
 * name, registration id, uuid), the city and an optional expert id. Every field has a getter and
 * setter, and none is checked or transformed here.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of POST v2/login: name is the phone number, pwd the md5 hex of the password.
 */
public class LoginRequest {
    private String name;
    /**
     * Stored exactly as given. The class does no hashing, so the caller must put the md5 hex here
     * before sending.
     */
    private String pwd;
    private String phoneType;
    private String city;
    private String phoneName;
    private String registerId;
    private String uuid;
    /**
     * A boxed Integer, unlike the int ids in the other bodies, so it can be left null instead of
     * 0.
     */
    private Integer expertId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getExpertId() {
        return expertId;
    }

    public void setExpertId(Integer expertId) {
        this.expertId = expertId;
    }
}
