/*
 * Holds a device string and an integer user id and calls setMSG(3); getDevice and setDevice
 * override the inherited pair to use this class's own field.
 */
package com.talletia.bestwill.datainterface.req;

public class NewMessageInput extends Base {

	private static final long serialVersionUID = 1L;
	private String device;
	private int userId;

	public NewMessageInput() {
		super();
		setMSG(3);
	}

	@Override
	public String getDevice() {
		return device;
	}

	public int getUserId() {
		return userId;
	}

	@Override
	public void setDevice(String device) {
		this.device = device;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}



}
