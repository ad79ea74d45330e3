/*
 * Holds a message that the data center pushes for one willFormId, on top of the Base values.
 * Unknown keys are ignored during parsing.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 数据中心推送数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataPushWrapper extends Base implements Serializable{

	/** 志愿表id **/
	private int willFormId;

	/** 消息 **/
	private String message;
	
	/**
	 * Returns the message passed through ErrorLogger.process instead of the raw stored value.
	 */
	public String getMessage() {
		return ErrorLogger.process(message);
	}

	public int getWillFormId() {
		return willFormId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setWillFormId(int willFormId) {
		this.willFormId = willFormId;
	}

	private static final long serialVersionUID = 1L;

}
