/*
 * The three added fields have setters only and reach the JSON through their annotations.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A page of an expert's news (MSG 59085). flag 0 asks for the newest; flag 1 for those older than
 * itemid, the last one shown. uid is the viewer (0 when nobody is signed in), for the praise state.
 */
public class ExpertNewsInput extends Base {

	@JsonProperty("expertid")
	private int expertId;
	/**
	 * Always sent: with flag 0 it still goes out, as 0 unless it is set.
	 */
	@JsonProperty("itemid")
	private int itemId;
	@JsonProperty("flag")
	private int flag;

	public ExpertNewsInput() {
		setMSG(59085);
	}

	public void setExpertId(int expertId) {
		this.expertId = expertId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
