/*
 * Service entry that Jackson fills from JSON keys such as "servicename", "servicebrief",
 * "iconurl", "price" and "big_price", ignoring unknown keys. String fields start as "" and both
 * prices as 0, so missing keys never leave a null string. ServingAreaResp extends it.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("servicename")
	private String name = "";
	
	@JsonProperty("servicebrief")
	private String brief = "";
	
	@JsonProperty("iconurl")
	private String iconUrl = "";
	
	@JsonProperty("price")
	private int price;
	
	/**
	 * Keeps the JSON key's underscore style, so its accessors are getBig_price and setBig_price.
	 */
	@JsonProperty("big_price")
	private int big_price;
	
	
	
	public int getBig_price() {
		return big_price;
	}

	public void setBig_price(int big_price) {
		this.big_price = big_price;
	}

	public String getBrief() {
		return brief;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	@Override
	public String toString() {
		// big_price is not part of this text, so two items that differ only in it print the same.
		return "ServiceItem [name=" + name + ", brief=" + brief + ", iconUrl="
				+ iconUrl + ", price=" + price + "]";
	}
}
