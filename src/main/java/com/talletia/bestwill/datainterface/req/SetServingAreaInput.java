/*
 * Request for setting one service entry on SettingBase: id, name, brief and price, with
 * setMSG(59093) at construction and null strings left out of the JSON.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SetServingAreaInput extends SettingBase implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The annotated fields give the wire keys serviceid, servicename and servicebrief; int fields
	 * are sent even when 0, since NON_NULL skips only nulls.
	 */
	@JsonProperty("serviceid")
	private int serviceId;// 服务id
	@JsonProperty("servicename")
	private String serviceName;
	@JsonProperty("servicebrief")
	private String serviceBrief;
	/**
	 * A bare JsonProperty keeps the Java field name, so the key is price.
	 */
	@JsonProperty
	private int price;

	public SetServingAreaInput() {
		super();
		setMSG(59093);
	}

	public int getPrice() {
		return price;
	}

	public String getServiceBrief() {
		return serviceBrief;
	}

	public int getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setServiceBrief(String serviceBrief) {
		this.serviceBrief = serviceBrief;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * Ends with the parent's toString so inherited fields show in logs.
	 */
	@Override
	public String toString() {
		return "SetServingAreaInput [serviceId=" + serviceId + ", serviceName=" + serviceName + ", serviceBrief="
				+ serviceBrief + ", price=" + price + ", toString()=" + super.toString() + "]";
	}



}
