/*
 * Serializable holder that pairs a URL with the data to post to it; both fields start as null.
 */
package com.talletia.bestwill.datainterface.res;

import java.io.Serializable;

public class ReportWebPostParas implements Serializable {

	private static final long serialVersionUID = 1L;

	private String postData;
	private String postUrl;

	public String getPostData() {
		return postData;
	}

	public String getPostUrl() {
		return postUrl;
	}

	public void setPostData(String postData) {
		this.postData = postData;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}
}
