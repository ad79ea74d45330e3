/*
 * Request for pushing a new report with a College list read from the JSON key list; it starts with
 * setMSG(61011) and offers setMsgNO so the MSG number can be changed later.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talletia.bestwill.datainterface.res.College;

import java.io.Serializable;
import java.util.List;

/**
 * 推送新志愿报告 请求参数
 *
 */
public class PushNewFormInput extends FormPushBase implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<College> collegeList;

    public PushNewFormInput() {
        super();
        setMSG(61011);
    }

    public List<College> getCollegeList() {
        return collegeList;
    }

    @JsonProperty("list")
    public void setCollegeList(List<College> collegeList) {
        this.collegeList = collegeList;
    }

    /**
     * Public route to the inherited setMSG for changing the MSG number after construction.
     */
    public void setMsgNO(int msgNO) {
        super.setMSG(msgNO);
    }

}
