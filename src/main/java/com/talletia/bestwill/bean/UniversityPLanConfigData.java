/*
 * Serializable wrapper holding one UniversityPLanConfigList in data, so serializing it also writes
 * that nested object.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class UniversityPLanConfigData implements Serializable{

    private UniversityPLanConfigList data;

    public UniversityPLanConfigList getData() {
        return data;
    }

    public void setData(UniversityPLanConfigList data) {
        this.data = data;
    }
}
