/*
 * MSG is not preset and must be set by the caller. Base.toString leaves out name and pwd, so they
 * do not appear in its text.
 */
package com.talletia.bestwill.datainterface.req;

/**
 * Deletes a pushed will form (id) for the account name with its password.
 */
public class FormDeleteInput extends Base {

	private int id;
	private String name;
	private String pwd;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
