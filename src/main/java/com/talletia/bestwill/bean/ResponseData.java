/*
 * Read-only envelope. code and msg describe the outcome, and data is 0 when the answer carries no
 * id.
 */
package com.talletia.bestwill.bean;

/**
 * The answer of willForm/save: {code, msg, data}, where data is the id of the saved will form.
 */
public class ResponseData {
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
