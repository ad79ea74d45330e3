/*
 * Adds no fields to FormDeleteInput; its constructor calls setMSG(61012) after the parent
 * constructor runs.
 */
package com.talletia.bestwill.datainterface.req;

/**
 * 删除单个志愿报告 请求参数
 *
 */
public class OneFormDeleteInput extends FormDeleteInput {

    private static final long serialVersionUID = 1L;

    public OneFormDeleteInput() {
        super();
        setMSG(61012);
    }

}
