/*
 * Jackson fills the fields through the setters and keeps the colleges in the order of the JSON
 * array. A missing list stays null.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * One batch of a saved will form of the older backend (PushWillInterface.getFormDetail): its
 * colleges in order. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormDetail implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable after rebuilds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private List<College> collegeList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<College> getCollegeList() {
        return collegeList;
    }

    public void setCollegeList(List<College> collegeList) {
        this.collegeList = collegeList;
    }

}
