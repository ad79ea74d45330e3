/*
 * Read-only name and introduction of one service. It is Serializable through the fully qualified
 * interface name rather than an import.
 */
package com.talletia.bestwill.bean;

/**
 * A service offered under a module (server/services/).
 */
public class ServerService implements java.io.Serializable {

    private String name;
    private String introduce;

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }
}
