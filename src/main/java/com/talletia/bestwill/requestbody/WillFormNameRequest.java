/*
 * Pairs an int id with a willFormName string, read and written through plain getters and setters.
 * The id reads 0 when unset.
 */
package com.talletia.bestwill.requestbody;

public class WillFormNameRequest {
    private int id;
    private String willFormName;

    public int getId() {
        return id;
    }

    public String getWillFormName() {
        return willFormName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWillFormName(String willFormName) {
        this.willFormName = willFormName;
    }
}
