/*
 * Wraps a single MajorList value, returned as stored, or null if unset.
 */
package com.talletia.bestwill.bean;

public class MajorData {

    private MajorList data;

    public MajorList getData() {
        return data;
    }

    public void setData(MajorList data) {
        this.data = data;
    }
}
