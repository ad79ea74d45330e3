/*
 * Holds one entry with a code, name, province, enrollment type, chance, sequence and a list of
 * Majors, filled by Jackson from short keys such as "yxdm", "yxmc", "sszyz", "dy" and "sftj". Some
 * keys share a field: "odds" and "gl" both set chance, and "list" and "majorList" both set
 * l_major, so whichever of the pair comes later in the JSON wins.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class WillEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String pro;
	private String name;
	private String enrollType;
	private int chance;
	private int seq = 0;
	private boolean isRecommand=false;
	private boolean isSeq=false;
	private List<Majors> l_major;
	private int isArea;
	private boolean fixable = true; //是否可以填报
	public int getChance() {
		return chance;
	}
	public String getCode() {
		return StringUtil.normalize(code);
	}
	public String getEnrollType() {
		return StringUtil.normalize(enrollType);
	}
	public int getIsArea() {
		return isArea;
	}
	/**
	 * Returns the stored list itself, which stays null when neither "list" nor "majorList" was
	 * present.
	 */
	public List<Majors> getL_major() {
		return l_major;
	}
	public String getName() {
		return StringUtil.normalize(name);
	}
	public String getPro() {
		return StringUtil.normalize(pro);
	}
	public int getSeq() {
		return seq;
	}
	public boolean isFixable() {
		return fixable;
	}
	public boolean isRecommand() {
		return isRecommand;
	}
	public boolean isSeq() {
		return isSeq;
	}
	@JsonSetter("odds")
	public void setChance(int odds) {
		this.chance = odds;
	}
	@JsonSetter("yxdm")
	public void setCode(String yxdm) {
		this.code = yxdm;
	}
	public void setEnrollType(String enrollType) {
		this.enrollType = enrollType;
	}
	/**
	 * Bound to "sftj"; when that key is absent, fixable keeps its initial value true.
	 */
	@JsonSetter("sftj")
	public void setFixable(boolean fixable) {
		this.fixable = fixable;
	}
	/**
	 * Only 1 marks the entry as recommended; any other value, such as 0 or 2, clears the flag.
	 */
	public void setFlag(int flag) {
		this.isRecommand=flag==1;
	}
	/**
	 * Delegates to setChance, so "gl" and "odds" reach chance through the same path.
	 */
	@JsonSetter("gl")
	public void setGl(int gl) {
		setChance(gl);
	}
	@JsonSetter("dy")
	public void setIsArea(int isArea) {
		this.isArea = isArea;
	}
	@JsonSetter("list")
	public void setL(List<Majors> l_major) {
		this.l_major = l_major;
	}
	@JsonSetter("majorList")
	public void setL_major(List<Majors> l_major) {
		this.l_major = l_major;
	}
	@JsonSetter("yxmc")
	public void setName(String name) {
		this.name = name;
	}
	public void setPro(String pro) {
		this.pro = pro;
	}
	public void setRecommand(boolean isRecommand) {
		this.isRecommand = isRecommand;
	}
	@JsonSetter("sszyz")
	public void setSeq(int seq) {
		this.seq = seq;
	}
	/**
	 * This boolean overload writes isSeq, not seq; Java picks the overload by argument type, so
	 * setSeq(1) and setSeq(true) change different fields.
	 */
	public void setSeq(boolean isSeq) {
		this.isSeq = isSeq;
	}
}
