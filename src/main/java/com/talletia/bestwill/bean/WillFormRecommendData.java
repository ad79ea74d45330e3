/*
 * Combines one WillFormNewInitData with a list of WillFormRecommendDataList summaries, both stored
 * and returned by reference.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WillFormRecommendData implements Serializable {
    /**
     * This is the same type used by WillFormNewInitList, so the two wrappers can share one
     * instance.
     */
    private WillFormNewInitData willForm;
    private ArrayList<WillFormRecommendDataList> willFormList;

    public WillFormNewInitData getWillForm() {
        return willForm;
    }

    public void setWillForm(WillFormNewInitData willForm) {
        this.willForm = willForm;
    }

    public ArrayList<WillFormRecommendDataList> getWillFormList() {
        return willFormList;
    }

    public void setWillFormList(ArrayList<WillFormRecommendDataList> willFormList) {
        this.willFormList = willFormList;
    }
}
