/*
 * Describes one case record with a student name, head image URL, university and experience.
 * ExpertInfo reads a list of these from its "case" key, and extending Base gives each entry the
 * EVENT, MSG and RESULT values too.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CaseInfo extends Base implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 学生姓名 **/
	@JsonProperty("name")
	private String studentName = "";

	/** 学生头像 **/
	@JsonProperty("headurl")
	private String headUrl = "";

	/** 考取的大学 **/
	@JsonProperty("university")
	private String university = "";

	/** 经验 **/
	@JsonProperty("experience")
	private String experience = "";

	/**
	 * Every field starts as "", so a key absent from the JSON reads back as "". An explicit JSON
	 * null, or a null passed to a setter, is stored and returned as null.
	 */
	public String getExperience() {
		return experience;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getStudentName() {
		return studentName;
	}

	public String getUniversity() {
		return university;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	@Override
	public String toString() {
		return "CaseInfo [studentName=" + studentName + ", headUrl=" + headUrl
				+ ", university=" + university + ", experience=" + experience
				+ "]";
	}
}
