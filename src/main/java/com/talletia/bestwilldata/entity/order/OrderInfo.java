/*
 * Serializable so it can be put in an Intent extra; the fixed serialVersionUID lets a stored copy
 * be read back while the fields stay compatible.
 */
package com.talletia.bestwilldata.entity.order;

import java.io.Serializable;

/** An expert order as EvaluateDetailsActivity receives it (extra "ExpertOrderinfo"): who placed it. */
public class OrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
