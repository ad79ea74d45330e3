/*
 * Holds one third-party login: the platform type, the open and union ids, the nickname and head
 * image link, device details (type, name, uuid, registration id), the city, the students value and
 * an optional expert id. Unlike LoginRequest it carries no password, so the account is identified
 * only by the type and the platform ids. Every field has a getter and setter and nothing is
 * checked, so a type other than the two named values goes out unchanged.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of POST v2/thirdLogin: type is "qq" or "weixin", openId/unionId come from the platform.
 */
public class ThirdLoginRequest {
    private String type;
    /**
     * openId and unionId are both kept; nothing here derives one from the other or requires either
     * to be set.
     */
    private String openId;
    private String unionId;
    private String nickName;
    private String headImageUrl;
    private String phoneType;
    private String phoneName;
    private String uuid;
    private String registerId;
    private String city;
    private String students;
    /**
     * Boxed, so it can stay null rather than default to 0.
     */
    private Integer expertId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public Integer getExpertId() {
        return expertId;
    }

    public void setExpertId(Integer expertId) {
        this.expertId = expertId;
    }
}
