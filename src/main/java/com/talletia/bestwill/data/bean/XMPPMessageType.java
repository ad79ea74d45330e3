/*
 * Eight message kinds; RADIO, REWARD, FORM and TEXT are set by the matching content subclasses.
 */
package com.talletia.bestwill.data.bean;

public enum XMPPMessageType {
	TEXT, IMAGE, RADIO, SYSTEM, CUSTOM, FORM, REWARD, SYSTEM_ALERT;
}
