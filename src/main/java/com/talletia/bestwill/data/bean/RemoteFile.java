/*
 * Wraps one URL string; reads pass the stored value through ErrorLogger.checkString before
 * returning it.
 */
package com.talletia.bestwill.data.bean;

import com.talletia.bestwilldata.util.ErrorLogger;

public class RemoteFile {

	private String url;

	public String getUrl() {
		return ErrorLogger.checkString(url);
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
