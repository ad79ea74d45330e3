/*
 * A mutable major entry of a will-form group, built either by parsing or by the two-string
 * constructor.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * One major of a university group in a will form (UniversityList.majors). An entry without a
 * majorCode is the blank slot the form editor adds below fewer than six majors; it is stripped
 * before the form is sent.
 */
public class MajorsList implements Serializable {
    private String majorName;
    private String majorCode;
    /**
     * probability is a String, not a number, and the two-string constructor leaves it null.
     */
    private String probability;

    /**
     * Declaring the two-argument constructor removes Java's implicit no-argument one, so this
     * explicit one keeps new MajorsList() and no-argument instantiation working.
     */
    public MajorsList() {
    }

    public MajorsList(String majorName, String majorCode) {
        this.majorName = majorName;
        this.majorCode = majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    public String getProbability() {
        return probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }
}
