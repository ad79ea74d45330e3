/*
 * Detail record that Jackson fills from JSON, ignoring unknown keys. Its annotated setters map
 * "list" to collegeList, "xgjl" to modifyRecord and "flag" to state. message and modifyRecord read
 * as "" when null, while date and collegeList can come back null.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushFormDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<College> collegeList;
	private String date;
	private int id;
	private String message;
	private String modifyRecord;
	private int state;
	private int uidFrom;

	public List<College> getCollegeList() {
		return collegeList;
	}

	public String getDate() {
		return date;
	}

	public int getId() {
		return id;
	}

	public String getMessage() {
		return message == null ? "" : message;
	}

	public String getModifyRecord() {
		return modifyRecord == null ? "" : modifyRecord;
	}

	public int getState() {
		return state;
	}

	public int getUidFrom() {
		return uidFrom;
	}

	/**
	 * With no "list" key, collegeList stays null rather than empty.
	 */
	@JsonProperty("list")
	public void setCollegeList(List<College> collegeList) {
		this.collegeList = collegeList;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@JsonProperty("xgjl")
	public void setModifyRecord(String modifyRecord) {
		this.modifyRecord = modifyRecord;
	}

	/**
	 * The JSON "flag" value lands in state, so this class has no flag property, unlike PushForm.
	 */
	@JsonProperty("flag")
	public void setState(int state) {
		this.state = state;
	}

	public void setUidFrom(int uidFrom) {
		this.uidFrom = uidFrom;
	}
}
