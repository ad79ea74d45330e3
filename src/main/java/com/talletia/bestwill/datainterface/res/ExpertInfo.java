/*
 * Models an expert profile returned by the server. It holds the service city and area, counts of
 * favourites and of people served, a description, role, years of experience, expert id, nickname,
 * avatar URL, favourite and bind flags, and CaseInfo records from the "case" key. Jackson binds
 * the lower-case JSON keys through the field annotations and skips unknown keys, and extending
 * Base adds EVENT, MSG and RESULT. The nickname and avatar getters route their values through
 * ErrorLogger.process, while the other getters return the stored fields unchanged.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertInfo extends Base implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 城市 **/
	@JsonProperty("servicecity")
	private String serviceCity;
	/** 地区 **/
	@JsonProperty("servicearea")
	private String serviceArea;
	/** 收藏人数 **/
	@JsonProperty("prefernum")
	private int preferNum;
	/** 描述 **/
	@JsonProperty("desc")
	private String desc;
	/** 是否收藏 **/
	@JsonProperty("isprefer")
	private int isPrefered;
	/** 角色 **/
	@JsonProperty("role")
	private int role;
	/** 服务人数 **/
	@JsonProperty("servicenum")
	private int serviceNum;
	/** 从业经验 **/
	@JsonProperty("jobyear")
	private int jobYear;
	/** 专家id **/
	@JsonProperty("expertid")
	private int expertId;
	/** 昵称 **/
	@JsonProperty("nickname")
	private String nickName = "";
	/** 头像地址 **/
	@JsonProperty("headurl")
	private String headUrl = "";
	/** 是否绑定显示 **/
	@JsonProperty("isbind")
	private int isBind;

	/**
	 * Each element of the "case" array becomes a CaseInfo, and the list stays null when the key is
	 * absent.
	 */
	@JsonProperty("case")
	private List<CaseInfo> caseInfos;

	public List<CaseInfo> getCaseInfos() {
		return caseInfos;
	}

	public String getDesc() {
		return desc;
	}

	public int getExpertId() {
		return expertId;
	}

	/**
	 * The setter stores the raw value, so this getter returns the processed form rather than
	 * exactly what was set.
	 */
	public String getHeadUrl() {
		return ErrorLogger.process(headUrl);
	}

	public int getIsBind() {
		return isBind;
	}

	public int getIsPrefered() {
		return isPrefered;
	}

	public int getJobYear() {
		return jobYear;
	}

	/**
	 * Passes the nickname through ErrorLogger.process, just as getHeadUrl does with the URL.
	 */
	public String getNickName() {
		return ErrorLogger.process(nickName);
	}

	public int getPreferNum() {
		return preferNum;
	}

	public int getRole() {
		return role;
	}

	/**
	 * serviceArea, serviceCity and desc have no initial value, unlike nickName and headUrl, so
	 * they come back null when their keys are missing.
	 */
	public String getServiceArea() {
		return serviceArea;
	}

	public String getServiceCity() {
		return serviceCity;
	}

	public int getServiceNum() {
		return serviceNum;
	}

	public void setCaseInfos(List<CaseInfo> caseInfos) {
		this.caseInfos = caseInfos;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExpertId(int expertId) {
		this.expertId = expertId;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setIsBind(int isBind) {
		this.isBind = isBind;
	}

	public void setIsPrefered(int isPrefered) {
		this.isPrefered = isPrefered;
	}

	public void setJobYear(int jobYear) {
		this.jobYear = jobYear;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPreferNum(int preferNum) {
		this.preferNum = preferNum;
	}

	public void setRole(int role) {
		this.role = role;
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
	 * Prints city, area, favourite count, description, favourite flag and the case list, whose
	 * elements print through CaseInfo.toString. It then appends super.toString(), and since Base
	 * does not override it, that is Object's class name and hash code.
	 */
	@Override
	public String toString() {
		return "ExpertInfo [serviceCity=" + serviceCity + ", serviceArea="
				+ serviceArea + ", preferNum=" + preferNum + ", desc=" + desc
				+ ", isPrefered=" + isPrefered + ", role=, caseInfos="
				+ caseInfos + ", toString()=" + super.toString() + "]";
	}

}
