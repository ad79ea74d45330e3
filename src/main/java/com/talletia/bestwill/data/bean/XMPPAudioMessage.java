/*
 * Packages an XMPPAudioContent as message content typed RADIO, using the raw XMPPMessageContent
 * type.
 */
package com.talletia.bestwill.data.bean;

import java.io.Serializable;

public class XMPPAudioMessage extends XMPPMessageContent implements Serializable {

	public XMPPAudioMessage(XMPPAudioContent xmppAudioContent) {
		setType(XMPPMessageType.RADIO);
		setContent(xmppAudioContent);
	}
}
