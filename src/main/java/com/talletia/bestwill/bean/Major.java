/*
 * A mutable two-string bean. Implementing Serializable lets an ArrayList of Major be serialized,
 * since every element must serialize too; no serialVersionUID is declared.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * A major picked for a comparison (专业PK): its name and its level (type: 本科/专科). Travels in the
 * "nameList" extra as an ArrayList.
 */
public class Major implements Serializable {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
