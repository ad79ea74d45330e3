/*
 * Form reference carried in a FORM message: a message, a numeric form id and a term string.
 * Jackson skips unknown properties; the two string getters pass values through
 * ErrorLogger.checkString, while willFormId is a plain int that stays 0 when the JSON lacks it.
 */
package com.talletia.bestwill.data.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class XMPPWillFormContent implements Serializable {
	private String message;
	private int willFormId;
	private String willFormTerm;

	public String getMessage() {
		return ErrorLogger.checkString(message);
	}

	public int getWillFormId() {
		return willFormId;
	}

	public String getWillFormTerm() {
		return ErrorLogger.checkString(willFormTerm);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setWillFormId(int willFormId) {
		this.willFormId = willFormId;
	}

	public void setWillFormTerm(String willFormTerm) {
		this.willFormTerm = willFormTerm;
	}
}
