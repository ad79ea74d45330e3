/*
 * All three added fields are written through their @JsonProperty annotations because there are no
 * getters. The constructor presets the operation code through SettingBase.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * An order of an expert's services (MSG 59097): the buyer's id and password, the contact name and
 * phone, and the services with their prices. The answer is the pay id of the new, unpaid order.
 */
public class CommitOrderInput extends SettingBase {

	@JsonProperty("contacts")
	private String contacts;
	@JsonProperty("contactnumber")
	private String contactNumber;
	@JsonProperty("servicelist")
	private List<Service> serviceList;

	public CommitOrderInput() {
		super(59097);
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	/**
	 * The list is stored by reference, so changes the caller makes to it before serialization
	 * appear in the request.
	 */
	public void setServiceList(List<Service> serviceList) {
		this.serviceList = serviceList;
	}
}
