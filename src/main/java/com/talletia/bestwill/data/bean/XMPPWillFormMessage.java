/*
 * Wraps an XMPPWillFormContent as message content typed FORM, in the same way as the other content
 * subclasses.
 */
package com.talletia.bestwill.data.bean;

import java.io.Serializable;

public class XMPPWillFormMessage extends XMPPMessageContent<XMPPWillFormContent> implements Serializable {

	public XMPPWillFormMessage(XMPPWillFormContent content) {
		setType(XMPPMessageType.FORM);
		setContent(content);
	}
}
