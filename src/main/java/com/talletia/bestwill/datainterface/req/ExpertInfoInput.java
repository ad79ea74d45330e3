/*
 * Adds no fields; its only job is to preset the operation code in the constructor.
 */
package com.talletia.bestwill.datainterface.req;

/**
 * The query for the list of experts (MSG 59087): the base fields (uid, students = the province the
 * experts serve). Nothing in the app builds one yet.
 */
public class ExpertInfoInput extends Base {

	public ExpertInfoInput() {
		setMSG(59087);
	}
}
