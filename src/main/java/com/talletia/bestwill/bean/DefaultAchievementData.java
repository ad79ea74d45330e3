/*
 * Serializable wrapper holding one DefaultAchievement under data; this works with Java
 * serialization because DefaultAchievement is itself Serializable.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class DefaultAchievementData implements Serializable {
    private DefaultAchievement data;

    public DefaultAchievement getData() {
        return data;
    }

    public void setData(DefaultAchievement data) {
        this.data = data;
    }
}
