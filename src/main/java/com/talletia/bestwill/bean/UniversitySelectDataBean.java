/*
 * Wraps a single UniversitySelectBean in a data field, one layer above the year and category
 * lists.
 */
package com.talletia.bestwill.bean;

public class UniversitySelectDataBean {
    private UniversitySelectBean data;

    public UniversitySelectBean getData() {
        return data;
    }

    public void setData(UniversitySelectBean data) {
        this.data = data;
    }
}
