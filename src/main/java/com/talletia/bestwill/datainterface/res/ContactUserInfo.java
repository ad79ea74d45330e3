/*
 * Unknown keys are skipped and fields are filled through the setters. Missing strings stay null
 * and missing ints stay 0.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One chat contact of the contact lists (XMPPContactsInterface): the account, its chat user name,
 * how it is shown, and whether it is a teacher (role 1) or a student (0).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactUserInfo implements Serializable {
	/**
	 * The numeric account id is kept apart from username, the chat name, so lookups must use the
	 * right one.
	 */
	private int userId;
	private String username;
	private String nickname;
	private String headUrl;
	/**
	 * Any int is accepted. A missing role reads as 0, the student value, and values other than 0
	 * and 1 are not rejected.
	 */
	private int role;
	private String province;
	private String city;

	public int getUserId() { return userId; }
	public void setUserId(int userId) { this.userId = userId; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getHeadUrl() { return headUrl; }
	public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
	public int getRole() { return role; }
	public void setRole(int role) { this.role = role; }
	public String getProvince() { return province; }
	public void setProvince(String province) { this.province = province; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
}
