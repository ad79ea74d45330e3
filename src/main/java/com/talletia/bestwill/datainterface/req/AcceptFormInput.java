/*
 * The no-argument constructor presets the operation code, so a freshly built request already
 * carries it, and only id is added to the base fields.
 */
package com.talletia.bestwill.datainterface.req;

/**
 * Accepts the pushed will form with this id.
 */
public class AcceptFormInput extends Base {

	private int id;

	public AcceptFormInput() {
		setMSG(61004);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
