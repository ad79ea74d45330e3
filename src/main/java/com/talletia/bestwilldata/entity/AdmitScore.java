/*
 * A Jackson data holder of two strings. ignoreUnknown lets replies with extra fields parse instead
 * of failing. Jackson also fills these strings from numeric JSON values.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One year's admission score of a YearlyAdmitScore series (drawn by LineChartView).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdmitScore implements Serializable {

	private String year;
	private String score;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
