/*
 * Serializable so that a news type can be put into a tab's argument Bundle; it carries only the
 * type name.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * One news type of a province (GET news/types), e.g. 招生动态; handed to each news tab in its
 * arguments.
 */
public class NewsTypeListData implements Serializable {
    private String type;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
