/*
 * One conversation entry: the contact, the latest message and an unread count. Both object getters
 * create and store an empty instance when the field is null, so callers get a non-null contact and
 * message, though these may hold only default values.
 */
package com.talletia.bestwill.data.bean;

import java.io.Serializable;

public class XMPPSession implements Serializable {

	private XMPPContactUser contactUser;
	private XMPPMessage latestMessage;
	private int unRead;

	public XMPPContactUser getContactUser() {
		if (contactUser == null) {
			contactUser = new XMPPContactUser();
		}
		return contactUser;
	}

	public XMPPMessage getLatestMessage() {
		if (latestMessage == null) {
			// A fresh XMPPMessage has createTime 0, so it sorts before any message with a positive
			// createTime.
			latestMessage = new XMPPMessage();
		}
		return latestMessage;
	}

	public int getUnRead() {
		return unRead;
	}

	public void setContactUser(XMPPContactUser contactUser) {
		this.contactUser = contactUser;
	}

	public void setLatestMessage(XMPPMessage latestMessage) {
		this.latestMessage = latestMessage;
	}

	public void setUnRead(int unRead) {
		this.unRead = unRead;
	}

}
