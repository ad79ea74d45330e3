/*
 * The constructor passes the operation code up to SettingBase. The four added fields have getters
 * and no annotations, so Jackson writes them under their Java names (headUrl, studentName,
 * university, experience) next to pwd and the base fields.
 */
package com.talletia.bestwill.datainterface.req;

/**
 * An expert's success case (a student admitted with the expert's help): the expert's password,
 * the student's name and picture, the university and the story.
 */
public class CaseInfoInput extends SettingBase {

	private String headUrl;
	private String studentName;
	private String university;
	private String experience;

	public CaseInfoInput() {
		super(59077);
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getUniversity() {
		return university;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}
}
