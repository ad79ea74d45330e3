/*
 * One modification entry of a will form, kept in FormInfo's modifyRecordList. It pairs a
 * university with a list of strings. Unknown keys are ignored when reading JSON.
 */
package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/**
 * NON_NULL drops a null university or list from the written JSON instead of writing null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WillFormModifyRecord implements Serializable {
    private List<String> list;
    private String university;

    /**
     * getter method
     *
     * @see WillFormModifyRecord#list
     */
    public List<String> getList() {
        return this.list;
    }

    /**
     * getter method
     *
     * @see WillFormModifyRecord#university
     */
    public String getUniversity() {
        return this.university;
    }

    /**
     * setter method
     *
     * @see WillFormModifyRecord#list
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * setter method
     *
     * @see WillFormModifyRecord#university
     */
    public void setUniversity(String university) {
        this.university = university;
    }
}
