/*
 * Reuses CaseInfoInput's fields unchanged, calls setMSG(59080) after the parent constructor, and
 * leaves null fields out of the JSON.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateCaseInfoInput extends CaseInfoInput implements Serializable {

	private static final long serialVersionUID = 1L;

	public UpdateCaseInfoInput() {
		super();
		setMSG(59080);
	}



}
