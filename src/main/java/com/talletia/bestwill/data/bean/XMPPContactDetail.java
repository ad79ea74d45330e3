/*
 * Adds address, intro message, school and class to XMPPContactUser. Because getMessage and
 * setMessage are overridden, message reads and writes on this type use this class's own field.
 * getMessage and getStuClass pass through ErrorLogger.checkString, while address and school are
 * returned as stored.
 */
package com.talletia.bestwill.data.bean;

import com.talletia.bestwilldata.util.ErrorLogger;

public class XMPPContactDetail extends XMPPContactUser {

	private String address;
	private String message;// 简介
	private String school;
	private String stuClass;

	public String getAddress() {
		return address;
	}

	@Override
	public String getMessage() {
		return ErrorLogger.checkString(message);
	}

	public String getSchool() {
		return school;
	}

	public String getStuClass() {
		return ErrorLogger.checkString(stuClass);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setStuClass(String stuClass) {
		this.stuClass = stuClass;
	}

}
