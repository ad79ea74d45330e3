/*
 * Adds a classify id to the report-list request; MyFormListInput calls setMSG(61005) first, then
 * this constructor calls setMSG(61002) last, and the uid parsing is inherited unchanged.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 推送报告详情 请求参数
 *
 */
public class PushFormDetailInput extends MyFormListInput {
    private static final long serialVersionUID = 1L;
    private int classifyId;// 所属分类

    public PushFormDetailInput() {
        super();
        setMSG(61002);
    }

    @JsonProperty("classifyid")
    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }
}
