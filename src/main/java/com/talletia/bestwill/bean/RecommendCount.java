/*
 * Wraps a single RecommendCountData under data, which stays null until setData is called.
 */
package com.talletia.bestwill.bean;

public class RecommendCount {

    private RecommendCountData data;

    public RecommendCountData getData() {
        return data;
    }

    public void setData(RecommendCountData data) {
        this.data = data;
    }


}
