/*
 * Wraps one StudentScoreYear under data; getData returns null until setData is called.
 */
package com.talletia.bestwill.bean;

public class StudentScoreYearData {
    private StudentScoreYear data;

    public StudentScoreYear getData() {
        return data;
    }

    public void setData(StudentScoreYear data) {
        this.data = data;
    }
}
