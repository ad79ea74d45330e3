/*
 * itemId has no getter, so it is the @JsonProperty on the field that makes Jackson write it, under
 * itemid. The constructor presets the operation code.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Praise of one of an expert's news items (MSG 59086): the user (uid) and the item (itemid).
 */
public class AgreeExpertNewInput extends Base {

	@JsonProperty("itemid")
	private int itemId;

	public AgreeExpertNewInput() {
		setMSG(59086);
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
