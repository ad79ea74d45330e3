/*
 * Generic pair of a payload and its XMPPMessageType. Subclasses set both in their constructors,
 * and nothing here checks that the type matches the payload class.
 */
package com.talletia.bestwill.data.bean;

import java.io.Serializable;

public class XMPPMessageContent<T> implements Serializable {
	
	private T content;
	private XMPPMessageType type;
	public T getContent() {
		return content;
	}
	public XMPPMessageType getType() {
		return type;
	}
	public void setContent(T content) {
		this.content = content;
	}
	public void setType(XMPPMessageType type) {
		this.type = type;
	}
}
