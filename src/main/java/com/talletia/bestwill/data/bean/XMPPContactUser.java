/*
 * Holds one chat contact as a serializable bean of strings and an int. Nickname and state pass
 * through ErrorLogger.checkString on the way out; every other getter returns the stored field
 * exactly as set.
 */
package com.talletia.bestwill.data.bean;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * A chat contact: the chat user name (the account id, the local part of its JID), how it is shown,
 * its friendship state ("accepted" once both sides agreed), the request or profile text, its role
 * (0 student, otherwise teacher or expert), avatar and phone.
 */
public class XMPPContactUser implements Serializable {

	/**
	 * ChatDataStoreImpl keys contacts by this value, so two beans with the same username replace
	 * each other there.
	 */
	private String username;
	private String nickname;
	private String state;
	private String message;
	private int role;
	private String picUrl;
	private String phone;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return ErrorLogger.checkString(nickname);
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getState() {
		return ErrorLogger.checkString(state);
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
