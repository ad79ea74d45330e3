/*
 * Wraps one Predict under data, which is null until setData stores it.
 */
package com.talletia.bestwill.bean;

public class PredictData {
    private Predict data;

    public Predict getData() {
        return this.data;
    }

    public void setData(Predict predict) {
        this.data = predict;
    }
}
