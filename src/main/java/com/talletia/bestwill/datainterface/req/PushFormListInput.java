/*
 * Request for a pushed-report list, holding a target user id, sent as uidto, and a date string,
 * with setMSG(61001).
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 推送报告列表 请求参数
 *
 */
public class PushFormListInput extends Base {
    private static final long serialVersionUID = 1L;
    private int userId;
    private String date;

    public PushFormListInput() {
        super();
        setMSG(61001);
    }

    /**
     * A null date reads as an empty string, so this getter never returns null.
     */
    public String getDate() {
        return date == null ? "" : date;
    }

    @JsonProperty("uidto")
    public int getUserId() {
        return userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
