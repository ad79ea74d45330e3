/*
 * Holds an expert's personal and payment details, read from "realname", "phone", "bankcardname"
 * and "bankcardno" on top of the Base values. Each field starts as "", so missing keys read back
 * as empty strings. Unknown keys are ignored.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertPersonInfo extends Base implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("realname")
	private String realName = "";
	@JsonProperty("phone")
	private String phone = "";

	@JsonProperty("bankcardname")
	private String bankcardName = "";

	@JsonProperty("bankcardno")
	private String bankcardNo = "";
	public String getBankcardName() {
		return bankcardName;
	}
	public String getBankcardNo() {
		return bankcardNo;
	}

	public String  getPhone() {
		return phone;
	}

	public String getRealName() {
		return realName;
	}

	public void setBankcardName(String bankcardName) {
		this.bankcardName = bankcardName;
	}
	public void setBankcardNo(String bankcardNo) {
		this.bankcardNo = bankcardNo;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
	/**
	 * Prints the four own fields only. super.toString() is not called, so the Base values do not
	 * appear.
	 */
	@Override
	public String toString() {
		return "ExpertPersonInfo [realName=" + realName + ", phone=" + phone
				+ ", bankcardName=" + bankcardName + ", bankcardNo="
				+ bankcardNo + "]";
	}

}
