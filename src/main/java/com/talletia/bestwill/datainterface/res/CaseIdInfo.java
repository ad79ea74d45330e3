/*
 * id has only a getter, so Jackson fills it through the annotated private field. It stays 0 when
 * the key is missing.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to a post that creates a row (an expert's news): its new id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CaseIdInfo extends Base {

	@JsonProperty("id")
	private int id;

	public int getId() {
		return id;
	}
}
