/*
 * Carries one binding record between two users, identified by the applicant's and the recipient's
 * user ids, with a status, a refusal reason and contact fields. It is Serializable and has no
 * Jackson annotations, so any JSON mapping uses the bean property names.
 */
package com.talletia.bestwill.datainterface.res;

import java.io.Serializable;

public class BindingInformationsResponse implements Serializable  {
	private	int userIdFrom;//申请人的userid
	private	int userIdTo;//	被申请人的userid
	private	int status;//	状态
	private	String reason;//	拒绝理由
	private	String realName;//	姓名
	private	String realTel;//	电话
	private	String qq;//	qq
	private	String weixin;//	微信
	private	String banji;//	班级
	private	String address;//	地址
	
	/**
	 * Each String getter turns a null field into "". Callers need no null check, but the setters
	 * store null as given, so the field itself can still be null.
	 */
	public String getAddress() {
		return null == address ? "" : address;
	}

	public String getBanji() {
		return null == banji ? "" : banji;
	}
	
	public String getQq() {
		return null == qq ? "" : qq;
	}

	public String getRealName() {
		return null == realName ? "" : realName;
	}
	
	public String getRealTel() {
		return null == realTel ? "" : realTel;
	}
	
	public String getReason() {
		return null == reason ? "" : reason;
	}

	/**
	 * status and both user ids are primitives and read 0 until set.
	 */
	public int getStatus() {
		return status;
	}

	public int getUserIdFrom() {
		return userIdFrom;
	}
	
	public int getUserIdTo() {
		return userIdTo;
	}
	
	public String getWeixin() {
		return null == weixin ? "" : weixin;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public void setBanji(String banji) {
		this.banji = banji;
	}
	
	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRealTel(String realTel) {
		this.realTel = realTel;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserIdFrom(int userIdFrom) {
		this.userIdFrom = userIdFrom;
	}
	
	public void setUserIdTo(int userIdTo) {
		this.userIdTo = userIdTo;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	private static final long serialVersionUID = 1L;

}
