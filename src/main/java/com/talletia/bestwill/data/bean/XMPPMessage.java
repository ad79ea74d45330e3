/*
 * One chat message with sender, recipient, creation time, read flag, status and a typed body.
 * compareTo orders messages by createTime, so sorting a list puts earlier messages first. getBody
 * does not return null: a missing body is replaced by a content object holding a text message, and
 * that object is kept for later calls.
 */
package com.talletia.bestwill.data.bean;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class XMPPMessage implements Serializable, Comparable {
	/**
	 * A fixed serialVersionUID keeps serialized messages readable across builds while the fields
	 * stay compatible.
	 */
	static final long serialVersionUID = 5403835281888824737L;

	private XMPPMessageContent body;
	private long createTime;
	private String fromUser;
	private int id;
	private boolean isRead;
	private String nickName;
	private XMPPMessageStatus status;
	private String toUser;

	@Override
	public int compareTo(Object another) {
		if (!(another instanceof XMPPMessage))
			return -1;
		// Returns 1 when this message is strictly later, -1 when strictly earlier, else 0. For
		// example, times 9 and 5 give 1, 5 and 9 give -1, and 5 and 5 give 0. A non-message
		// argument gives -1.
		long otherTime = ((XMPPMessage) another).createTime;
		// Comparing with < and == instead of subtracting the two longs avoids overflow when the
		// times are far apart.
		return this.createTime < otherTime ? -1 : (this.createTime == otherTime ? 0 : 1);
	}

	public XMPPMessageContent getBody() {
		if (body == null) {
			// The outer content's type stays unset here; only the wrapped XMPPTextMessage carries
			// TEXT, so callers switching on getBody().getType() see null for this case.
			body = new XMPPMessageContent();
			body.setContent(new XMPPTextMessage("错误消息"));
		}
		return body;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getFromUser() {
		return ErrorLogger.checkString(fromUser);
	}

	public int getId() {
		return id;
	}

	/**
	 * Unlike the user fields, nickName is returned as stored, without ErrorLogger.checkString.
	 */
	public String getNickName() {
		return nickName;
	}

	public XMPPMessageStatus getStatus() {
		return status;
	}

	public String getToUser() {
		return ErrorLogger.checkString(toUser);
	}

	public boolean isRead() {
		return isRead;
	}

	public void setBody(XMPPMessageContent body) {
		this.body = body;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setStatus(XMPPMessageStatus status) {
		this.status = status;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

}
