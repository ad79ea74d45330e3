/*
 * Jackson-bound entry of the enrollment list that AppConfigInterface.getProvinceEnrollInfo
 * returns, with the student count kept as text. The ignoreUnknown annotation lets extra server
 * fields pass without failing the read.
 */
package com.talletia.bestwill.data.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvinceEnrollInfo {
	private List<String> list;// 该省份的平行志愿
	private String students;//填报该志愿类别的学生数
	
	public List<String> getList() {
		return list;
	}
	
	public String getStudents() {
		return students;
	}
	
	public void setList(List<String> list) {
		this.list = list;
	}
	
	public void setStudents(String students) {
		this.students = students;
	}

}
