/*
 * No constructor presets MSG here, so it stays 0 unless the caller sets it. The fields have
 * getters and no annotations, so Jackson writes them as fromId, toId, lastFormId and message.
 */
package com.talletia.bestwill.datainterface.req;

/**
 * Accepts a pushed will form: from the sender (fromId) to the receiver (toId), the last form's id
 * and a message.
 */
public class FormAgreeInput extends Base {

	private int fromId;
	private int toId;
	private int lastFormId;
	private String message;

	public int getFromId() {
		return fromId;
	}

	public void setFromId(int fromId) {
		this.fromId = fromId;
	}

	public int getToId() {
		return toId;
	}

	public void setToId(int toId) {
		this.toId = toId;
	}

	public int getLastFormId() {
		return lastFormId;
	}

	public void setLastFormId(int lastFormId) {
		this.lastFormId = lastFormId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
