/*
 * Holds one major in a match result: admission chance, codes, doctoral and master flags, key-major
 * mark, sex-ratio text, and past-year MajorEnrolled records that Jackson builds from the
 * "enrolledList" key. Setters marked with @JsonSetter read short keys from the input. Category,
 * enrollType, flag and isCare have no annotation, so they are set by bean name or by the caller.
 * String getters pass values through ErrorLogger.readable, while getL_enrolled returns the same
 * list object that was set.
 */
package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿匹配-专业匹配结果
 * 
 */
public class Majors implements Serializable {
	private static final long serialVersionUID = 1L;
	private String category;// 学科门类
	private int chance;// 录取机率
	private String enrollType;// 批次
	private int flag;// 标志
	private String innerMajorCode;// 招办内部专业代码
	private String isDoctor;// 博士点
	private String isMaster;// 硕士点
	/**
	 * Starts false and is not filled from any annotated key; setCare is the shown way to mark the
	 * major as followed.
	 */
	private boolean isCare = false;// 是否关注
	private String keyMajor;// 重点专业
	private List<MajorEnrolled> l_enrolled;// 历年招生
	private String majorCode;// 专业代码
	private String majorName;// 专业名称
	/**
	 * Only sex starts as ""; the other String fields stay null until set.
	 */
	private String sex = "";// 男女比例

	public String getCategory() {
		return ErrorLogger.readable(category);
	}

	public int getChance() {
		return chance;
	}

	public String getEnrollType() {
		return ErrorLogger.readable(enrollType);
	}

	public int getFlag() {
		return this.flag;
	}

	public String getInnerMajorCode() {
		return ErrorLogger.readable(innerMajorCode);
	}

	public String getIsDoctor() {
		return ErrorLogger.readable(isDoctor);
	}

	public String getIsMaster() {
		return ErrorLogger.readable(isMaster);
	}

	public String getKeyMajor() {
		return ErrorLogger.readable(keyMajor);
	}

	public List<MajorEnrolled> getL_enrolled() {
		return l_enrolled;
	}

	public String getMajorCode() {
		return ErrorLogger.readable(majorCode);
	}

	public String getMajorName() {
		return ErrorLogger.readable(majorName);
	}

	public String getSex() {
		return ErrorLogger.readable(sex);
	}

	public boolean isCare() {
		return isCare;
	}

	public void setCare(boolean isCare) {
		this.isCare = isCare;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("gl")
	public void setChance(int chance) {
		// Caps an exact 100 to 99 before storing. For example, gl 100 stores 99 and 85 stores 85,
		// and values above 100 or below 0 pass through unchanged.
		this.chance = chance == 100 ? 99 : chance;
	}

	public void setEnrollType(String enrollType) {
		this.enrollType = enrollType;
	}

	public void setFlag(int flag) {
		this.flag = flag;

	}

	@com.fasterxml.jackson.annotation.JsonSetter("nbdm")
	public void setInnerMajorCode(String innerMajorCode) {
		this.innerMajorCode = innerMajorCode;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("bsd")
	public void setIsDoctor(String isDoctor) {
		this.isDoctor = isDoctor;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("ssd")
	public void setIsMaster(String isMaster) {
		this.isMaster = isMaster;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("iskey")
	public void setKeyMajor(String hot) {
		this.keyMajor = hot;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("enrolledList")
	public void setL_enrolled(List<MajorEnrolled> l_enrolled) {
		this.l_enrolled = l_enrolled;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("zydm")
	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("zymc")
	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("sexdesc")
	public void setSex(String sex) {
		this.sex = sex;
	}
}
