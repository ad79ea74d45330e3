/*
 * Request for updating a serving profile on SettingBase: nickname, head image URL, job years,
 * service count, province, city, area, introduction and a students string. The constructor calls
 * setMSG(59076), and NON_NULL leaves null strings out of the JSON while the int fields always
 * appear. Most properties get lowercase JSON names from getter annotations; introduction is named
 * introduce through its field annotation.
 */
package com.talletia.bestwill.datainterface.req;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServingInfoInput extends SettingBase implements Serializable {

	private static final long serialVersionUID = 1L;
	private String nickName;
	private String headUrl;
	private int jobYear;
	private int serviceNum;
	private String serviceProvince;
	private String serviceCity;
	private String serviceArea;
	@JsonProperty("introduce")
	private String introduction;
	private String students;

	public ServingInfoInput() {
		super();
		setMSG(59076);
	}

	@JsonProperty("headurl")
	public String getHeadUrl() {
		return headUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	@JsonProperty("jobyear")
	public int getJobYear() {
		return jobYear;
	}

	@JsonProperty("nickname")
	public String getNickName() {
		return nickName;
	}

	@JsonProperty("servicearea")
	public String getServiceArea() {
		return serviceArea;
	}

	@JsonProperty("servicecity")
	public String getServiceCity() {
		return serviceCity;
	}

	@JsonProperty("servicenum")
	public int getServiceNum() {
		return serviceNum;
	}

	/**
	 * With no JsonProperty here, Jackson uses the default name serviceProvince.
	 */
	public String getServiceProvince() {
		return serviceProvince;
	}

	/**
	 * Overrides the inherited students accessors so both reading and writing use this class's own
	 * field.
	 */
	@Override
	public String getStudents() {
		return students;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setJobYear(int jobYear) {
		this.jobYear = jobYear;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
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

	public void setServiceProvince(String serviceProvince) {
		this.serviceProvince = serviceProvince;
	}

	@Override
	public void setStudents(String students) {
		this.students = students;
	}

	/**
	 * Logs the profile fields named here followed by the parent's toString; serviceProvince and
	 * students do not appear in it.
	 */
	@Override
	public String toString() {
		return "ServingInfoInput [nickName=" + nickName + ", headUrl=" + headUrl + ", jobYear=" + jobYear
				+ ", serviceNum=" + serviceNum + ", serviceCity=" + serviceCity + ", serviceArea=" + serviceArea
				+ ", introduction=" + introduction + ", toString()=" + super.toString() + "]";
	}



}
