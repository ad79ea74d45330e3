/*
 * Service entry extended with "isopen" and "serviceid" values. It inherits every ServiceItem
 * mapping, so one JSON object fills both the parent fields and these two, each int defaulting to
 * 0.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServingAreaResp extends ServiceItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("isopen")
	private int isOpen;
	
	@JsonProperty("serviceid")
	private int serviceId;

	public int getIsOpen() {
		return isOpen;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	@Override
	public String toString() {
		// Nests the parent's text, which lists name, brief, iconUrl and price.
		return "ServingAreaResp [serviceId=" + serviceId + ", isOpen=" + isOpen
				+ ", toString()=" + super.toString() + "]";
	}

}
