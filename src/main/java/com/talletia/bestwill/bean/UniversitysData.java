/*
 * Wraps a UniversitysList, which in turn holds the Universitys list, in a single data field.
 */
package com.talletia.bestwill.bean;

public class UniversitysData{
    private UniversitysList data;

    public UniversitysList getData() {
        return data;
    }

    public void setData(UniversitysList data) {
        this.data = data;
    }
}
