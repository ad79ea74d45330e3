/*
 * Four send states for a message, from SENDING to DELETE.
 */
package com.talletia.bestwill.data.bean;

public enum XMPPMessageStatus {
	SENDING, SENT, UNSENT, DELETE;
}
