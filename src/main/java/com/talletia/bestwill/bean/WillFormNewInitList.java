/*
 * Serializable wrapper that holds one WillFormNewInitData in a data field. It is null until
 * setData is called.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class WillFormNewInitList implements Serializable {
    private WillFormNewInitData data;

    public WillFormNewInitData getData() {
        return data;
    }

    public void setData(WillFormNewInitData data) {
        this.data = data;
    }
}
