/*
 * Wraps one Attention under data, which is null until set.
 */
package com.talletia.bestwill.bean;

public class AttentionData {
    private Attention data;

    public Attention getData() {
        return data;
    }

    public void setData(Attention data) {
        this.data = data;
    }
}
