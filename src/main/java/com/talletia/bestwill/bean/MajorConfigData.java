/*
 * Holds two String fields, xkml and zylb, each with a bare getter and setter; both are null until
 * set.
 */
package com.talletia.bestwill.bean;

public class MajorConfigData {
    private String xkml;
    private String zylb;

    public String getXkml() {
        return xkml;
    }

    public String getZylb() {
        return zylb;
    }

    public void setXkml(String xkml) {
        this.xkml = xkml;
    }

    public void setZylb(String zylb) {
        this.zylb = zylb;
    }
}
