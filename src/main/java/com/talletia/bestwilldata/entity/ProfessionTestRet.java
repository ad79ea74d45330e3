/*
 * Has getters only; its fields are filled by a parser writing them directly and stay null
 * otherwise.
 */
package com.talletia.bestwilldata.entity;

/**
 * A profession suggested by the profession test: its name and type, "0" for a broad category and
 * "1" for an interest subdivision.
 */
public class ProfessionTestRet {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
