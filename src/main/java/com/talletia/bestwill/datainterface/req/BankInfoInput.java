/*
 * The constructor passes the operation code to SettingBase, which also supplies the password.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An expert's bank card for payouts (MSG 59083): the expert's id and password, the card holder's
 * name and the card number, under the keys ExpertPersonInfo reads them back with.
 */
public class BankInfoInput extends SettingBase {

	/**
	 * The card fields have setters only, so these field annotations are what put them in the JSON.
	 * toString comes from SettingBase and shows neither field.
	 */
	@JsonProperty("bankcardname")
	private String bankcardName;
	@JsonProperty("bankcardno")
	private String bankcardNo;

	public BankInfoInput() {
		super(59083);
	}

	public void setBankcardName(String bankcardName) {
		this.bankcardName = bankcardName;
	}

	public void setBankcardNo(String bankcardNo) {
		this.bankcardNo = bankcardNo;
	}
}
