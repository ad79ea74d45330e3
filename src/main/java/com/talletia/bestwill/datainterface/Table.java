/*
 * Plain serializable bean with no logic: setters store their arguments as given. A new Table
 * therefore has a null name and url and version 0 until it is filled.
 */
package com.talletia.bestwill.datainterface;

import java.io.Serializable;

/**
 * One data table the server offers for download (SystemDatainterface): its name, version and
 * address.
 */
public class Table implements Serializable {

	private String name;
	private int version;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
