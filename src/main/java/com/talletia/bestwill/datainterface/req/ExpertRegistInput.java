/*
 * The constructor presets the operation code through SettingBase, which adds pwd, the password of
 * the new account. The five strings reach the JSON only through their annotations.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An application to become an expert (MSG 59101): phone and password of the new account, the real
 * name, a text about the applicant, and the uploaded ID card pictures and files (addresses joined
 * with ";").
 */
public class ExpertRegistInput extends SettingBase {

	@JsonProperty("phone")
	private String phone;
	@JsonProperty("realname")
	private String realName;
	@JsonProperty("textinfo")
	private String textInfo;
	/**
	 * Two pictures at a and b are sent as "a;b", and the same joining applies to fileinfourls.
	 */
	@JsonProperty("idcardurls")
	private String idCardUrls;
	@JsonProperty("fileinfourls")
	private String fileInfoUrls;

	public ExpertRegistInput() {
		super(59101);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setTextInfo(String textInfo) {
		this.textInfo = textInfo;
	}

	public void setIdCardUrls(String idCardUrls) {
		this.idCardUrls = idCardUrls;
	}

	public void setFileInfoUrls(String fileInfoUrls) {
		this.fileInfoUrls = fileInfoUrls;
	}
}
