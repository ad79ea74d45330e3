/*
 * Jackson writes payId straight into the private field through @JsonProperty, since there is no
 * setter; the value is null when the key is missing.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The pay id of a new, unpaid order, which the payment screens pay and then query.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayId extends Base {

	@JsonProperty("payId")
	private String payId;

	public String getPayId() {
		return payId;
	}
}
