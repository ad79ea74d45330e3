/*
 * Jackson maps the url key through the getter and setter pair. Unknown keys are skipped and a
 * missing url stays null.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer to an enrolment-regulations query: the address of the regulations page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollRegulationsRes extends Base {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
