/*
 * Holds one major's enrollment plan row (planned count, code, name, remark and two int flags).
 * String getters pass each value through ErrorLogger.readable, and initDefault fills fixed sample
 * values.
 */
package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 院校招生计划、 招生要求
 * 
 */
public class MajorEnrollPlan implements Serializable {
	private static final long serialVersionUID = 1L;
	private String desc;// 备注
	private int enrollNum;// 拟录取数
	private int guofangsheng;// 是否国防生
	private String majorCode;// 专业代码
	private String majorName;// 专业名称
	private int sex;// 性别

	public String getDesc() {
		return ErrorLogger.readable(desc);
	}

	public int getEnrollNum() {
		return enrollNum;
	}

	public int getGuofangsheng() {
		return guofangsheng;
	}

	public String getMajorCode() {
		return ErrorLogger.readable(majorCode);
	}

	public String getMajorName() {
		return ErrorLogger.readable(majorName);
	}

	public int getSex() {
		return sex;
	}

	/**
	 * Overwrites name, code, count, sex and guofangsheng with fixed sample values: count 56 and
	 * both int flags 1. desc is left as it was, so on a fresh object it stays null.
	 */
	public void initDefault() {
		this.majorName = "测试专业";
		this.majorCode = "002";
		this.enrollNum = 56;
		this.sex = 1;
		this.guofangsheng = 1;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEnrollNum(int enrollNum) {
		this.enrollNum = enrollNum;
	}

	public void setGuofangsheng(int guofangsheng) {
		this.guofangsheng = guofangsheng;
	}

	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

}
