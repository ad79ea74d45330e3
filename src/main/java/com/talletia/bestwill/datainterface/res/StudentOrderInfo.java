/*
 * Order record extended with a contact name and number read from "contacts" and "contactnumber",
 * both defaulting to "". The OrderInfo field mappings still apply, so one JSON object fills the
 * base order and these extras.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StudentOrderInfo extends OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("contacts")
	private String contacts = "";
	
	@JsonProperty("contactnumber")
	private String contactNumber = "";
	
	public String getContactNumber() {
		return contactNumber;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	@Override
	public String toString() {
		// Nests OrderInfo's text, so the output also includes the order's service items.
		return "StudentOrderInfo [contacts=" + contacts + ", contactNumber="
				+ contactNumber + ", toString()=" + super.toString() + "]";
	}

	
}
