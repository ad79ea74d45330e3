/*
 * Describes one major in a College's list, with a name, code and internal code read from "zymc",
 * "zydm" and "nbdm". Each key is named on both the getter and the setter, and unknown keys are
 * ignored.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Major implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * 专业名称
     */
    private String name;
    
    /**
     * 专业代码
     */
    private String code;
    
    /**
     * 内部代码
     */
    private String codeFromCollege;

    /**
     * Unlike the other two getters, this one returns code as stored, so it is null when "zydm" is
     * missing.
     */
    @JsonProperty("zydm")
    public String getCode() {
        return code;
    }

    @JsonProperty("nbdm")
    public String getCodeFromCollege() {
        return null == codeFromCollege ? "" : codeFromCollege;
    }

    @JsonProperty("zymc")
    public String getName() {
        return null == name ? "" : name;
    }

    @JsonProperty("zydm")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("nbdm")
    public void setCodeFromCollege(String codeFromCollege) {
        this.codeFromCollege = codeFromCollege;
    }

    @JsonProperty("zymc")
    public void setName(String name) {
        this.name = name;
    }
}
