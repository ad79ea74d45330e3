/*
 * A mutable, serializable name and code pair, so it can travel in an Intent extra.
 */
package com.talletia.bestwilldata.entity;

import java.io.Serializable;

/**
 * A named item with its code (province, city, university, subject). flag marks a city with a
 * special status (1) among the hot cities; 0 otherwise.
 */
public class NameCodeEntity implements Serializable {

    private String name;
    private String code;
    /**
     * Defaults to 0 when never set, which marks an ordinary item.
     */
    private int flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
