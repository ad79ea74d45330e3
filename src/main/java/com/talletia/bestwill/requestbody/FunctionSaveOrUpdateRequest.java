/*
 * Pairs a user id with a list of FunctionListDataUp entries.
 */
package com.talletia.bestwill.requestbody;

import com.talletia.bestwill.bean.FunctionListDataUp;

import java.util.List;

public class FunctionSaveOrUpdateRequest {

    private int userId;

    /**
     * Declared as the List interface, so the setter accepts any List implementation and the getter
     * hands back that same object.
     */
    private List<FunctionListDataUp> configList;

    public List<FunctionListDataUp> getConfigList() {
        return configList;
    }

    public int getUserId() {
        return userId;
    }

    public void setConfigList(List<FunctionListDataUp> configList) {
        this.configList = configList;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
