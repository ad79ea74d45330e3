/*
 * Push record that Jackson fills from JSON, built on FormBase, with unknown keys ignored. Most
 * String getters turn null into "", so callers get an empty string when a key was missing. message
 * and msgName instead go through ErrorLogger.normalize. Only "msgname" and "tx" are renamed
 * explicitly; the other fields use Jackson's default property names, and the int fields read as 0
 * when absent.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.talletia.bestwill.datainterface.req.FormBase;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushForm extends FormBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private int classifyId;
	private String code;
	private String date;
	private int flag;
	private String fromUid;
	private String headImageUrl;
	private String message;

	/**
	 * The annotation sits on the field here, while headImageUrl's rename sits on its setter.
	 */
	@JsonProperty("msgname")
	private String msgName;
	private String name;
	private String orginId;
	private int role;

	public int getClassifyId() {
		return classifyId;
	}

	public String getCode() {
		return code == null ? "" : code;
	}

	public String getDate() {
		return date == null ? "" : date;
	}

	public int getFlag() {
		return flag;
	}

	public String getFromUid() {
		return fromUid == null ? "" : fromUid;
	}

	public String getHeadImageUrl() {
		return headImageUrl == null ? "" : headImageUrl;
	}

	public String getMessage() {
		// Unlike the getters around it, this one goes through ErrorLogger.normalize instead of a
		// null-to-empty check.
		return ErrorLogger.normalize(message);
	}

	public String getMsgName() {
		return ErrorLogger.normalize(msgName);
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public String getOrginId() {
		return orginId == null ? "" : orginId;
	}

	public int getRole() {
		return role;
	}

	public void setClassifyId(int classifyId) {
		this.classifyId = classifyId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}

	/**
	 * The "tx" key in incoming JSON fills headImageUrl through this setter.
	 */
	@JsonProperty("tx")
	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMsgName(String msgName) {
		this.msgName = msgName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrginId(String orginId) {
		this.orginId = orginId;
	}

	public void setRole(int role) {
		this.role = role;
	}

}
