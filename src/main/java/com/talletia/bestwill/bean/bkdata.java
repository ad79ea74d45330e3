/*
 * Holds two String fields, zylb and xkml, with plain accessors. zkdata has identical fields but is
 * a distinct type, so the two cannot be used in place of each other.
 */
package com.talletia.bestwill.bean;

public class bkdata{
    private String zylb;
    private String xkml;

    public String getZylb() {
        return zylb;
    }

    public void setZylb(String zylb) {
        this.zylb = zylb;
    }

    public String getXkml() {
        return xkml;
    }

    public void setXkml(String xkml) {
        this.xkml = xkml;
    }
}
