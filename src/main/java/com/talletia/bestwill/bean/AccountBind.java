/*
 * Holds three int flags (hasCellphone, hasQq, hasWeixin) behind plain getters and setters; nothing
 * here checks or interprets their values, so any int passes through and each reads 0 until set.
 */
package com.talletia.bestwill.bean;

public class AccountBind {
    private int hasCellphone;
    private int hasQq;
    private int hasWeixin;

    public int getHasCellphone() {
        return hasCellphone;
    }

    public int getHasQq() {
        return hasQq;
    }

    public int getHasWeixin() {
        return hasWeixin;
    }

    public void setHasCellphone(int hasCellphone) {
        this.hasCellphone = hasCellphone;
    }

    public void setHasQq(int hasQq) {
        this.hasQq = hasQq;
    }

    public void setHasWeixin(int hasWeixin) {
        this.hasWeixin = hasWeixin;
    }
}
