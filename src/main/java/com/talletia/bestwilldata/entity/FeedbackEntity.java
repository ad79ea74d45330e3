/*
 * Holds one feedback message with its upload date and an int flag that the no-argument constructor
 * presets to 1. Jackson reads the message text from the JSON key "context", and both String
 * getters pass through ErrorLogger.filter.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class FeedbackEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    // 上传至服务器反馈时间
    private String            date;

    // 反馈信息
    private String            info;

    private int               flag;

    public FeedbackEntity() {
        super();
        // Presetting the flag here means a newly built or deserialized instance reports 1 until
        // some other value is set.
        setFlag(1);
    }

    public String getDate() {
        return ErrorLogger.filter(date);
    }

    public int getFlag() {
        return flag;
    }

    public String getInfo() {
        return ErrorLogger.filter(info);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @JsonSetter("context")
    public void setInfo(String info) {
        this.info = info;
    }

}
