/*
 * Holds one registration: the phone-number name, the hashed password, the students value, device
 * details (type, device, name, registration id, uuid), the city and an optional expert id. Each
 * field has a getter and setter, and nothing is checked or transformed, so every value goes out
 * exactly as the caller set it.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of POST register/: name is the phone number, pwd the md5 hex of the password.
 */
public class RegisterRequest {
    private String name;
    /**
     * The class does no hashing; the caller must set the md5 hex here, never the plain text.
     */
    private String pwd;
    private String students;
    private String phoneType;
    private String device;
    private String phoneName;
    private String registerId;
    private String uuid;
    private String city;
    /**
     * A boxed Integer, so it can stay null when no expert id is given instead of defaulting to 0.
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

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getExpertId() {
        return expertId;
    }

    public void setExpertId(Integer expertId) {
        this.expertId = expertId;
    }
}
