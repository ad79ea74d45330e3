/*
 * Order record that Jackson fills from JSON, mapping lowercase keys such as "orderid" and
 * "servicelist" onto camel-case fields and ignoring unknown keys. String fields start as "", so a
 * missing key reads as an empty string. totalPrice defaults to 0 and serviceItems stays null when
 * absent. StudentOrderInfo inherits these mappings.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("orderid")
	private String orderId = "";
	
	@JsonProperty("headurl")
	private String headUrl = "";
	
	@JsonProperty("nickname")
	private String nickName = "";
	
	@JsonProperty("phonenumber")
	private String phoneNumber = "";
	
	@JsonProperty("time")
	private String time = "";
	
	@JsonProperty("totalprice")
	private int totalPrice;
	
	/**
	 * Stays null rather than empty when "servicelist" is missing, so callers must check it before
	 * iterating.
	 */
	@JsonProperty("servicelist")
	private List<ServiceItem> serviceItems;

	public String getHeadUrl() {
		return headUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public List<ServiceItem> getServiceItems() {
		return serviceItems;
	}

	public String getTime() {
		return time;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setServiceItems(List<ServiceItem> serviceItems) {
		this.serviceItems = serviceItems;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

	@Override
	public String toString() {
		// serviceItems prints through each ServiceItem's own toString, or as "null" when the list
		// was never set.
		return "OrderInfo [orderId=" + orderId + ", headUrl=" + headUrl
				+ ", nickName=" + nickName + ", phoneNumber=" + phoneNumber
				+ ", time=" + time + ", totalPrice=" + totalPrice
				+ ", serviceItems=" + serviceItems + "]";
	}
}
