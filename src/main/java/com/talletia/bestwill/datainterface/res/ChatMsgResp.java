/*
 * Models a single chat message in a conversation group, read from the keys "contentid", "type",
 * "isright", "content", "time" and "groupid". isright is the flag that the field comment calls
 * whether the message belongs to oneself. Strings default to "" and ints to 0.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Without ignoreUnknown, extra keys make parsing fail unless the mapper is configured otherwise.
 */
public class ChatMsgResp implements Serializable {
	/**
	 * id
	 */
	@JsonProperty("contentid")
	private int contentId;
	/**
	 * 类型
	 */
	@JsonProperty("type")
	private int type;
	/**
	 * 是否属于自己
	 */
	@JsonProperty("isright")
	private int isRight;
	/**
	 * 内容
	 */
	@JsonProperty("content")
	private String content = "";
	/**
	 * 发送时间
	 */
	@JsonProperty("time")
	private String time = "";
	/**
	 * 对话组
	 */
	@JsonProperty("groupid")
	private int groupId;
	private static final long serialVersionUID = 1L;

	public String getContent() {
		return content;
	}

	public int getContentId() {
		return contentId;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getIsRight() {
		return isRight;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setIsRight(int isRight) {
		this.isRight = isRight;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * In this output, the value printed after senderUid is the isRight flag.
	 */
	@Override
	public String toString() {
		return "ChatMsgResp [contentId=" + contentId + ", content=" + content
				+ ", type=" + type + ", time=" + time + ", senderUid="
				+ isRight + ", groupId=" + groupId + "]";
	}

}
