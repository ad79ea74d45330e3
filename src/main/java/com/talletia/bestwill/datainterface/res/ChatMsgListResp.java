/*
 * Models one row of the conversation list: the group id, the other party's uid, an avatar and
 * nickname, a time, content, content type, device and a viewed flag. Jackson fills it from
 * lower-case keys such as "groupid", "uidother" and "isview" through the field annotations.
 * Strings start as "" and ints at 0, so an absent key never yields null. The class does not extend
 * Base, so these rows carry no EVENT, MSG or RESULT of their own.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 对话列表数据
 */
public class ChatMsgListResp implements Serializable {
	/**
	 * 对话组
	 */
	@JsonProperty("groupid")
	private int groupId;
	/**
	 * 头像
	 */
	@JsonProperty("headurl")
	private String headUrl = "";
	/**
	 * 昵称
	 */
	@JsonProperty("nickname")
	private String nickName = "";
	/**
	 * 时间
	 */
	@JsonProperty("time")
	private String time = "";
	/**
	 * 内容
	 */
	@JsonProperty("content")
	private String content = "";
	/**
	 * 内容类型
	 */
	@JsonProperty("contenttype")
	private int contentType;
	/**
	 * 设备
	 */
	@JsonProperty("device")
	private String device = "";

	/**
	 * 对方的uid
	 */
	@JsonProperty("uidother")
	private int uidOther;

	/**
	 * 是否查看
	 */
	@JsonProperty("isview")
	private int isView;

	/**
	 * Java serialization checks this id, and changing it makes instances serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	public String getContent() {
		return content;
	}

	public int getContentType() {
		return contentType;
	}

	public String getDevice() {
		return device;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public int getIsView() {
		return isView;
	}

	public String getNickName() {
		return nickName;
	}

	public String getTime() {
		return time;
	}

	public int getUidOther() {
		return uidOther;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setIsView(int isView) {
		this.isView = isView;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUidOther(int uidOther) {
		this.uidOther = uidOther;
	}

	/**
	 * Lists every field and then appends super.toString(). Since the class extends only Object,
	 * that adds the class name and hash code.
	 */
	@Override
	public String toString() {
		return "ChatMsgListResp [groupId=" + groupId + ", headUrl=" + headUrl
				+ ", nickName=" + nickName + ", time=" + time + ", content="
				+ content + ", contentType=" + contentType + ", device="
				+ device + ", uidOther=" + uidOther + ", isView=" + isView
				+ ", toString()=" + super.toString() + "]";
	}

}
