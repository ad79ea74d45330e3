/*
 * Standalone serializable pair of service id and price with JSON keys serviceid and price; it has
 * no base class and sets no MSG number.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Service implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("serviceid")
	private int serviceId;
	/**
	 * Price is a plain int with no unit or range check here; an unset value is sent as 0.
	 */
	@JsonProperty("price")
	private int price;

	public int getPrice() {
		return price;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	@Override
	public String toString() {
		return "Service [serviceId=" + serviceId + ", price=" + price + "]";
	}



}
