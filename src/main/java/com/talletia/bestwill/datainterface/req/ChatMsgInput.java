/*
 * Every added field has a setter only, so the @JsonProperty annotations are what put them in the
 * JSON. uidme and uidother are sent in addition to the base uid, which stays 0 unless it is set
 * separately.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The messages between two users (MSG 59088): uidme and uidother, the conversation groupid, and
 * contentid, the oldest message shown (0: the newest page).
 */
public class ChatMsgInput extends Base {

	@JsonProperty("contentid")
	private int contentId;
	@JsonProperty("groupid")
	private int groupId;
	@JsonProperty("uidme")
	private int uidme;
	@JsonProperty("uidother")
	private int uidother;

	public ChatMsgInput() {
		setMSG(59088);
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setUidme(int uidme) {
		this.uidme = uidme;
	}

	public void setUidother(int uidother) {
		this.uidother = uidother;
	}
}
