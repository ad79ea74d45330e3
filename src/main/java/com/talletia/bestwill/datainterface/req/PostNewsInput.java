/*
 * Request for posting content with picture URLs, built on SettingBase with setMSG(59084); null
 * fields are left out of the JSON.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostNewsInput extends SettingBase implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content;
	private String picUrls;

	public PostNewsInput() {
		super();
		setMSG(59084);
	}

	@JsonProperty("content")
	public String getContent() {
		return content;
	}

	/**
	 * picUrls is one string, written to JSON as picurls; its format is not checked here.
	 */
	@JsonProperty("picurls")
	public String getPicUrls() {
		return picUrls;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}

	/**
	 * Appends the parent's toString so logs show the inherited fields too.
	 */
	@Override
	public String toString() {
		return "PostNewsInput [content=" + content + ", picUrls=" + picUrls + ", toString()=" + super.toString() + "]";
	}

}
