/*
 * content has only a getter, so Jackson sets it through the annotated field. A missing key leaves
 * it null.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The whole text of an item whose list entry shows only its start.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentResp extends Base {

	@JsonProperty("content")
	private String content;

	public String getContent() {
		return content;
	}
}
