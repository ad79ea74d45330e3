/*
 * Holds a summary of a major: degree, study length, courses, subjects, category, practice and
 * goal. Jackson fills it from the short key on each setter, and the getters pass each string to
 * ErrorLogger.readable. All eight setters carry a @JsonSetter key, so no field binds by its bean
 * name, and each field starts as "" so an absent key reads back empty.
 */
package com.talletia.bestwilldata.entity;

import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

/**
 * 专业概要
 * 
 */
public class MajorSurvey implements Serializable {
	private static final long serialVersionUID = 1L;
	private String degree = "";// 学位授予
	private String learnYear = "";// 学制
	private String mainCourse = "";// 主干课程
	private String mainSubject = "";// 主干学科
	private String majorType = "";// 专业类别
	private String practice = "";// 实践教学
	private String subject = "";// 学科
	private String target = "";// 培养目标

	public String getDegree() {
		return ErrorLogger.readable(degree);
	}

	public String getLearnYear() {
		return ErrorLogger.readable(learnYear);
	}

	public String getMainCourse() {
		return ErrorLogger.readable(mainCourse);
	}

	public String getMainSubject() {
		return ErrorLogger.readable(mainSubject);
	}

	public String getMajorType() {
		return ErrorLogger.readable(majorType);
	}

	public String getPractice() {
		return ErrorLogger.readable(practice);
	}

	public String getSubject() {
		return ErrorLogger.readable(subject);
	}

	public String getTarget() {
		return ErrorLogger.readable(target);
	}

	/**
	 * The keys "xw" and "xz" are the same ones MajorInfoDetail maps to deplomar and schedualYears.
	 */
	@com.fasterxml.jackson.annotation.JsonSetter("xw")
	public void setDegree(String degree) {
		this.degree = degree;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("xz")
	public void setLearnYear(String learnYear) {
		this.learnYear = learnYear;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("zykc")
	public void setMainCourse(String mainCourse) {
		this.mainCourse = mainCourse;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("zgxk")
	public void setMainSubject(String mainSubject) {
		this.mainSubject = mainSubject;
	}

	/**
	 * MajorsSearch also uses the key "zylb", for its majorType.
	 */
	@com.fasterxml.jackson.annotation.JsonSetter("zylb")
	public void setMajorType(String majorType) {
		this.majorType = majorType;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("sjlx")
	public void setPractice(String practice) {
		this.practice = practice;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("xk")
	public void setSubject(String subject) {
		this.subject = subject;
	}

	@com.fasterxml.jackson.annotation.JsonSetter("pymb")
	public void setTarget(String target) {
		this.target = target;
	}
}
