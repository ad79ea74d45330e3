/*
 * Report request built on FormBase that carries a College list and calls setMSG(61010) when
 * constructed.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talletia.bestwill.datainterface.res.College;

import java.io.Serializable;
import java.util.List;

public class ReportParamater extends FormBase implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<College> collegeList;

	public ReportParamater() {
		super();
		setMSG(61010);
	}

	/**
	 * Getter and setter both name the key list, so reading and writing use one JSON name.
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
