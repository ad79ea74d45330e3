/*
 * The int constructor lets subclasses preset the operation code in one call, and the no-argument
 * constructor leaves MSG at 0.
 */
package com.talletia.bestwill.datainterface.req;

/**
 * A request that changes an expert's own settings: the base fields plus the expert's password.
 */
public class SettingBase extends Base {

	private String pwd;

	public SettingBase() {
	}

	public SettingBase(int msg) {
		setMSG(msg);
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	@Override
	public String toString() {
		// Prints *** in place of pwd whatever its value, followed by Base's text.
		return "SettingBase [pwd=***, " + super.toString() + "]";
	}
}
