/*
 * Carries an expert's service details (years of experience as text, city, area, number of people
 * served and an introduction), read from "jobyear", "servicecity", "servicearea", "servicenum" and
 * "introduce" together with the Base values. Unknown keys are skipped during parsing.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 专家服务信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertServingInfo  extends Base implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 从业经验 **/
	@JsonProperty("jobyear")
	private String jobYear = "";
	
	/** 所在城市 **/
	@JsonProperty("servicecity")
	private String serviceCity = "";
	
	/** 区域 **/
	@JsonProperty("servicearea")
	private String serviceArea = "";
	
	/** 服务人数 **/
	@JsonProperty("servicenum")
	private int 	serviceNum;
	
	/** 介绍 **/
	@JsonProperty("introduce")
	private String  introduce = "";

	/**
	 * The string fields start as "", so a key missing from the reply reads as "", and serviceNum
	 * defaults to 0.
	 */
	public String getIntroduce() {
		return introduce;
	}

	/**
	 * jobyear is kept as a String here, while ExpertInfo reads the same key into an int.
	 */
	public String getJobYear() {
		return jobYear;
	}

	public String getServiceArea() {
		return serviceArea;
	}

	public String getServiceCity() {
		return serviceCity;
	}

	public int getServiceNum() {
		return serviceNum;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setJobYear(String jobYear) {
		this.jobYear = jobYear;
	}

	public void setServiceArea(String serviceArea) {
		this.serviceArea = serviceArea;
	}

	public void setServiceCity(String serviceCity) {
		this.serviceCity = serviceCity;
	}

	public void setServiceNum(int serviceNum) {
		this.serviceNum = serviceNum;
	}

	/**
	 * super.toString() reaches Object's version through Base, adding the class name and hash code.
	 */
	@Override
	public String toString() {
		return "ExpertServingInfo [jobYear=" + jobYear + ", serviceCity="
				+ serviceCity + ", serviceArea=" + serviceArea
				+ ", serviceNum=" + serviceNum + ", introduce=" + introduce
				+ ", toString()=" + super.toString() + "]";
	}

}
