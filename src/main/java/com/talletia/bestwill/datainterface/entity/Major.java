/*
 * Holds one major's code and name, filled by Jackson. Unknown keys in the JSON are skipped, so a
 * reply with extra fields still binds. University keeps a list of these.
 */
package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Major implements Serializable {

    private String innerCode;
    private String majorName;

    /**
     * getter method
     *
     * @see Major#innerCode
     */
    public String getInnerCode() {
        return this.innerCode;
    }

    /**
     * getter method
     *
     * @see Major#majorName
     */
    public String getMajorName() {
        return this.majorName;
    }

    /**
     * setter method
     *
     * @see Major#innerCode
     */
    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    /**
     * setter method
     *
     * @see Major#majorName
     */
    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }
}
