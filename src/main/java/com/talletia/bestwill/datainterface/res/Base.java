/*
 * Holds the EVENT, MSG and RESULT values that the response types extending it share. Unknown JSON
 * keys are skipped when it is parsed.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 服务器返回的基础数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Base {
	/** 事件 **/
	private String EVENT;
	
	/** MSG **/
	private int MSG;
	
	/** 结果 **/
	private int RESULT;
	
	
	/**
	 * Jackson uses this no-argument constructor to create the object before it calls the setters.
	 */
	public Base(){}


	public String getEVENT() {
		return EVENT;
	}


	public int getMSG() {
		return MSG;
	}


	public int getRESULT() {
		return RESULT;
	}


	/**
	 * Binds the upper-case key EVENT. A missing key leaves this field null, while a missing MSG or
	 * RESULT stays 0.
	 */
	@JsonProperty("EVENT")
	public void setEVENT(String eVENT) {
		EVENT = eVENT;
	}

	@JsonProperty("MSG")
	public void setMSG(int mSG) {
		MSG = mSG;
	}

	@JsonProperty("RESULT")
	public void setRESULT(int rESULT) {
		RESULT = rESULT;
	}
}
