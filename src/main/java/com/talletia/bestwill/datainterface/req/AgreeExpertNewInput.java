package com.talletia.bestwill.datainterface.req;

/**
 * Praise of one of an expert's news items (MSG 59086). Nothing in the app builds one yet, so it
 * carries only the base fields.
 */
public class AgreeExpertNewInput extends Base {

	public AgreeExpertNewInput() {
		setMSG(59086);
	}
}
