package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Envelope fields shared by every response. Unknown keys are ignored. MSG and RESULT stay 0 when
 * the reply omits them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpBase implements Serializable {
    private String EVENT;
    private int MSG;
    private int RESULT;

    /**
     * getter method
     *
     * @see HttpBase#EVENT
     */
    public String getEVENT() {
        return this.EVENT;
    }

    /**
     * getter method
     *
     * @see HttpBase#MSG
     */
    public int getMSG() {
        return this.MSG;
    }

    /**
     * getter method
     *
     * @see HttpBase#RESULT
     */
    public int getRESULT() {
        return this.RESULT;
    }

    /**
     * setter method
     *
     * @see HttpBase#EVENT
     */
    @JsonProperty("EVENT")
    public void setEVENT(String EVENT) {
        this.EVENT = EVENT;
    }

    /**
     * setter method
     *
     * @see HttpBase#MSG
     */
    @JsonProperty("MSG")
    public void setMSG(int MSG) {
        this.MSG = MSG;
    }

    /**
     * setter method
     *
     * @see HttpBase#RESULT
     */
    @JsonProperty("RESULT")
    public void setRESULT(int RESULT) {
        this.RESULT = RESULT;
    }
}
