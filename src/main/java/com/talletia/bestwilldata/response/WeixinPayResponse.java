/*
 * Jackson maps the payment-state answer onto this class and skips unknown fields; it adds only
 * state to what Base carries.
 */
package com.talletia.bestwilldata.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talletia.bestwill.datainterface.res.Base;

/**
 * The state of a WeChat payment as the older server layer reports it: RESULT 10000 with state
 * "SUCCESS" means paid; anything else is not paid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeixinPayResponse extends Base {

    /**
     * Null when the answer carries no state field.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
