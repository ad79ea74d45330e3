/*
 * Plain holder for an account-binding body: getters and setters only, with unset strings left null
 * and userId 0 by default.
 */
package com.talletia.bestwill.requestbody;

/**
 * Body of PATCH account/binding: type "cellphone" binds cellphone (with password), "qq"/"weixin" bind openId.
 */
public class BindPhoneRequest {
    /**
     * userId is an int, so it reads as 0 until set.
     */
    private int userId;
    private String type;
    private String cellphone;
    private String password;
    private String openId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
