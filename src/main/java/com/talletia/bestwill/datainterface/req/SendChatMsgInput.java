/*
 * Chat request holding sender and receiver user ids, a numeric content type and the content text;
 * the constructor calls setMSG(59090), and NON_NULL drops a null content from the JSON.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SendChatMsgInput extends Base implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The field-level names give the lowercase wire keys senduid, receiveuid, contenttype and
	 * content.
	 */
	@JsonProperty("senduid")
	private int senderUid;
	@JsonProperty("receiveuid")
	private int receiverUid;
	/**
	 * The int fields always serialize, since NON_NULL skips only nulls and an unset int is 0.
	 */
	@JsonProperty("contenttype")
	private int contentType;
	@JsonProperty("content")
	private String content;

	public SendChatMsgInput() {
		super();
		setMSG(59090);
	}

	public String getContent() {
		return content;
	}

	public int getContentType() {
		return contentType;
	}

	public int getReceiverUid() {
		return receiverUid;
	}

	public int getSenderUid() {
		return senderUid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setReceiverUid(int receiverUid) {
		this.receiverUid = receiverUid;
	}

	public void setSenderUid(int senderUid) {
		this.senderUid = senderUid;
	}

	/**
	 * Builds a log line from the four fields, then the parent's toString.
	 */
	@Override
	public String toString() {
		return "SendChatMsgInput [senderUid=" + senderUid + ", receiverUid=" + receiverUid + ", contentType="
				+ contentType + ", content=" + content + ", device=" + ", toString()=" + super.toString() + "]";
	}



}
