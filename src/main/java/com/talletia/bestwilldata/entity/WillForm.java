/*
 * Carries one entry with school and major names, province, category, enrollment type, score,
 * sequence and a timestamp, read by Jackson from short keys such as "yxmc", "zymc", "pro", "kl",
 * "pc", "pw" and "time". city, enrollType and province start as "", while the other String fields
 * start as null. Every String getter passes its field through StringUtil.normalize, and int
 * getters return fields as stored.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.StringUtil;

import java.io.Serializable;

public class WillForm implements Serializable {
	
	private static final long serialVersionUID = 1L;


	private String category;

	/**
	 * Starts as "" rather than null and has no key annotation, so JSON fills it from "city".
	 */
	private String city ="";

	private String enrollType = "";

	private int id;

	private String majorName;

	private String province="";

	/**
	 * Has no key annotation, so JSON fills it from "score".
	 */
	private int score;

	private int sequence;

	/**
	 * Separate from province, which is read from "pro"; this field is filled only from
	 * "stuProvince" or through its setter.
	 */
	private String stuProvince;

	/**
	 * Kept as the raw string from the "time" key; it is never parsed.
	 */
	private String timestamp;

	private String universityName;

	public String getCategory() {
		return StringUtil.normalize(category);
	}

	public String getCity() {
		return StringUtil.normalize(city);
	}

	public String getEnrollType() {
		return StringUtil.normalize(enrollType);
	}

	public int getId() {
		return id;
	}

	public String getMajorName() {
		return StringUtil.normalize(majorName);
	}

	public String getProvince() {
		return StringUtil.normalize(province);
	}

	public int getScore() {
		return score;
	}

	public int getSequence() {
		return sequence;
	}

	public String getStuProvince() {
		return StringUtil.normalize(stuProvince);
	}

	public String getTimestamp() {
		return StringUtil.normalize(timestamp);
	}

	public String getUniversityName() {
		return StringUtil.normalize(universityName);
	}

	@JsonSetter("kl")
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Stores its argument as is, so a null here replaces the "" default with null.
	 */
	public void setCity(String city) {
		this.city =  city;
	}

	@JsonSetter("pc")
	public void setEnrollType(String enrollType) {
		this.enrollType = enrollType;
	}

	public void setId(int id) {
		this.id = id;
	}

	@JsonSetter("zymc")
	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	@JsonSetter("pro")
	public void setProvince(String province) {
		this.province= province;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@JsonSetter("pw")
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setStuProvince(String stuProvince) {
		this.stuProvince = stuProvince;
	}

	@JsonSetter("time")
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	@JsonSetter("yxmc")
	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

}
