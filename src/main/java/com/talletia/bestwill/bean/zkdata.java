/*
 * Holds the same two String fields as bkdata, zylb and xkml, but as a separate type. Zk's list
 * accepts only this class.
 */
package com.talletia.bestwill.bean;

public class zkdata{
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
