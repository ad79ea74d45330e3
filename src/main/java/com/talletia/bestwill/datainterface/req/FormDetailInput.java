/*
 * Request object that holds one integer id and calls setMSG(61006) in its constructor so the MSG
 * number is set from the start.
 */
package com.talletia.bestwill.datainterface.req;

/**
 * 报告详情 请求参数
 *
 */
public class FormDetailInput extends Base {
    private static final long serialVersionUID = 1L;
    private int id;// 报告id

    public FormDetailInput() {
        super();
        setMSG(61006);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
