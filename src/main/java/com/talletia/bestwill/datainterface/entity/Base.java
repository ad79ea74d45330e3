package com.talletia.bestwill.datainterface.entity;

import java.io.Serializable;

/**
 * Both ids are ints and stay 0 until set. Subclasses such as FormInfo also expose them as remoteId
 * and localId through these public getters.
 */
public class Base implements Serializable {
    private int remoteId;
    private int localId;

    /**
     * getter method
     *
     * @see Base#localId
     */
    public int getLocalId() {
        return this.localId;
    }

    /**
     * getter method
     *
     * @see Base#remoteId
     */
    public int getRemoteId() {
        return this.remoteId;
    }

    /**
     * setter method
     *
     * @see Base#localId
     */
    public void setLocalId(int localId) {
        this.localId = localId;
    }

    /**
     * setter method
     *
     * @see Base#remoteId
     */
    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }
}
