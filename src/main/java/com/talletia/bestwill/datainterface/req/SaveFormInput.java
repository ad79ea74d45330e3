/*
 * Request for saving a volunteer form: a FormBase with a College list, setMSG(61009), and
 * ignoreUnknown set so extra keys in incoming JSON are skipped instead of failing deserialization.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.talletia.bestwill.datainterface.res.College;

import java.io.Serializable;
import java.util.List;

/**
 * 保存志愿填报 请求参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SaveFormInput extends FormBase implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<College> collegeList;

    public SaveFormInput() {
        super();
        setMSG(61009);
    }

    /**
     * Getter and setter both map to list, so the College list round-trips under one key.
     */
    @JsonProperty("list")
    public List<College> getCollegeList() {
        return collegeList;
    }

    @JsonProperty("list")
    public void setCollegeList(List<College> collegeList) {
        this.collegeList = collegeList;
    }


}
