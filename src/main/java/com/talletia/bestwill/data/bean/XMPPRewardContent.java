/*
 * Reward details carried in a REWARD message, with contact number, message, total price and user
 * name all held as strings. Jackson skips unknown properties when reading it, and every getter
 * passes its field through ErrorLogger.checkString before returning.
 */
package com.talletia.bestwill.data.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class XMPPRewardContent implements Serializable {
	private String contactNumber;
	private String message;
	/**
	 * totalPrice is text rather than a number, so any parsing or formatting is left to callers.
	 */
	private String totalPrice;
	private String userName;

	public String getContactNumber() {
		return ErrorLogger.checkString(contactNumber);
	}

	public String getMessage() {
		return ErrorLogger.checkString(message);
	}

	public String getTotalPrice() {
		return ErrorLogger.checkString(totalPrice);
	}

	public String getUserName() {
		return ErrorLogger.checkString(userName);
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
