/*
 * Read-only module record. With no setters, its fields are filled only by direct writes, and it
 * must stay Serializable to travel as an extra.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * A service module: id, name and introduction. Passed to ServerServiceActivity as a Serializable
 * extra.
 */
public class ServerModules implements Serializable {

    private int id;
    private String name;
    private String introduce;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }
}
