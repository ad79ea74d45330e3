/*
 * Wraps one WillFormRecommendData in a data field. Unlike the data it holds, this outer class is
 * not Serializable.
 */
package com.talletia.bestwill.bean;

public class WillFormRecommend {
    private WillFormRecommendData data;

    public WillFormRecommendData getData() {
        return data;
    }

    public void setData(WillFormRecommendData data) {
        this.data = data;
    }
}
