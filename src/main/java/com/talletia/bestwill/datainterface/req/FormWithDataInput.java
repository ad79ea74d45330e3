/*
 * Request for submitting a report that adds a College list and an integer flag to FormAgreeInput,
 * with setMSG(61003) called after the parent constructor.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talletia.bestwill.datainterface.res.College;

import java.util.List;

/**
 * 提交报告 请求参数
 *
 */
public class FormWithDataInput extends FormAgreeInput {
    private List<College> collegeList;
    private int isBaseOrignFlag;

    private static final long serialVersionUID = 1L;

    public FormWithDataInput() {
        super();
        setMSG(61003);
    }

    public List<College> getCollegeList() {
        return collegeList;
    }

    /**
     * Written to JSON as pushflag instead of the Java property name.
     */
    @JsonProperty("pushflag")
    public int getIsBaseOrignFlag() {
        return isBaseOrignFlag;
    }

    /**
     * Binds the College list to the JSON key list.
     */
    @JsonProperty("list")
    public void setCollegeList(List<College> collegeList) {
        this.collegeList = collegeList;
    }

    public void setIsBaseOrignFlag(int isBaseOrignFlag) {
        this.isBaseOrignFlag = isBaseOrignFlag;
    }
}
