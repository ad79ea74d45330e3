/*
 * Wraps one UniversityCountData under data; both classes are Serializable, so the pair can be
 * written whole by Java serialization.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class UniversityCount implements Serializable {
    private UniversityCountData data;

    public UniversityCountData getData() {
        return data;
    }

    public void setData(UniversityCountData data) {
        this.data = data;
    }
}
