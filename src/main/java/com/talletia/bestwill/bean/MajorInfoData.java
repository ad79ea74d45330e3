/*
 * Wraps a single MajorInfos record in a data field, which stays null until setData runs.
 */
package com.talletia.bestwill.bean;

public class MajorInfoData {
    private MajorInfos data;

    public MajorInfos getData() {
        return this.data;
    }

    public void setData(MajorInfos majorInfos) {
        this.data = majorInfos;
    }
}
