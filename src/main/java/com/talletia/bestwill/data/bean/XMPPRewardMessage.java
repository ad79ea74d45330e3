/*
 * Wraps an XMPPRewardContent as message content typed REWARD; the two setters touch separate
 * fields, so their order does not matter.
 */
package com.talletia.bestwill.data.bean;

import java.io.Serializable;

public class XMPPRewardMessage extends XMPPMessageContent<XMPPRewardContent> implements Serializable{

	public XMPPRewardMessage(XMPPRewardContent content) {
		setContent(content);
		setType(XMPPMessageType.REWARD);
	}
}
