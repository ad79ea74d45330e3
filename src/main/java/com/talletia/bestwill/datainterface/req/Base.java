/*
 * Subclasses either preset MSG in their constructor or leave it to the caller. Unset ints go out
 * as 0 and unset strings as null.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The fields every request of the older expert and will-form endpoints carries: the operation
 * code MSG, the user id, the device and the student's province.
 */
public class Base implements Serializable {

	/**
	 * Both the field and the getter are annotated so the key stays "MSG". Without this, Jackson
	 * would derive "msg" from getMSG.
	 */
	@JsonProperty("MSG")
	private int MSG;
	private int uid;
	private String device;
	private String students;

	public Base() {
	}

	@JsonProperty("MSG")
	public int getMSG() {
		return MSG;
	}

	public void setMSG(int MSG) {
		this.MSG = MSG;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getStudents() {
		return students;
	}

	public void setStudents(String students) {
		this.students = students;
	}

	@Override
	public String toString() {
		// Prints all four base fields. SettingBase wraps this text with the password masked.
		return "Base [MSG=" + MSG + ", uid=" + uid + ", device=" + device + ", students=" + students + "]";
	}
}
