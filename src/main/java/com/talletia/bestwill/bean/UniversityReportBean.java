/*
 * Wraps one string, the report address, which is null when the answer carried none.
 */
package com.talletia.bestwill.bean;

/**
 * The answer of university/report: data is the URL of the report page.
 */
public class UniversityReportBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
