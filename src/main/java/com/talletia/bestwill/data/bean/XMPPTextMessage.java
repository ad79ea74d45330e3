/*
 * Text payload content; the one-argument constructor fixes TEXT, while the two-argument form
 * reuses a string payload under a type the caller chooses.
 */
package com.talletia.bestwill.data.bean;

import java.io.Serializable;

public class XMPPTextMessage extends XMPPMessageContent<String> implements Serializable {

	public XMPPTextMessage(String content) {
		setType(XMPPMessageType.TEXT);
		setContent(content);
	}

	public XMPPTextMessage(String content, XMPPMessageType type) {
		setType(type);
		setContent(content);
	}
}
