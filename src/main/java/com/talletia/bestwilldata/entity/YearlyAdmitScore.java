/*
 * Groups a list of AdmitScore entries with the category, enrollment type and city_in value they
 * share. Jackson fills it from keys named after the fields and skips unknown keys. The String
 * getters pass through StringUtil.normalize.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talletia.bestwilldata.util.StringUtil;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YearlyAdmitScore {

	private String category;
	private int city_in;
	private String enrollType;
	/**
	 * Stays null until setScorelist runs, and getScorelist returns the stored list itself.
	 */
	private List<AdmitScore> scorelist = null;

	public String getCategory() {
		return StringUtil.normalize(category);
	}

	public int getCity_in() {
		return city_in;
	}

	public String getEnrollType() {
		return StringUtil.normalize(enrollType);
	}

	public List<AdmitScore> getScorelist() {
		return scorelist;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCity_in(int city_in) {
		this.city_in = city_in;
	}

	public void setEnrollType(String enrollType) {
		this.enrollType = enrollType;
	}

	public void setScorelist(List<AdmitScore> scorelist) {
		this.scorelist = scorelist;
	}


}
