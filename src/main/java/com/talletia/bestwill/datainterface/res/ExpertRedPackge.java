/*
 * Carries an expert's red-packet summary: a total price kept as text, a count of people, and
 * ExpertRedPackgeDetail entries from the "list" key, alongside the Base values.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertRedPackge extends Base  implements Serializable{
    /**
     * Java serialization still reads this id even though no code does, and the annotation only
     * silences the unused warning.
     */
    @SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;

	/**
	 * The total stays a String and starts as "", so any arithmetic needs the caller to parse it
	 * first.
	 */
	@JsonProperty("total_price")
    private String total_price = "";// 总价

    @JsonProperty("number")
    private int number;// 人数
    /**
     * The field name starts with an upper-case letter, but the annotation fixes the JSON key to
     * "list". The field stays null when that key is absent.
     */
    @JsonProperty("list")
    private List<ExpertRedPackgeDetail> ExpertRedPackgeDetailList;// 列表

    public List<ExpertRedPackgeDetail> getExpertRedPackgeDetailList() {
        return ExpertRedPackgeDetailList;
    }

    public int getNumber() {
        return number;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setExpertRedPackgeDetailList(List<ExpertRedPackgeDetail> expertRedPackgeDetailList) {
        ExpertRedPackgeDetailList = expertRedPackgeDetailList;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * The list prints through its own toString, which calls ExpertRedPackgeDetail.toString on each
     * entry.
     */
    @Override
    public String toString() {
        return "ExpertRedPackge [total_price=" + total_price + ", number=" + number
                + ", ExpertRedPackgeDetailList=" + ExpertRedPackgeDetailList + "]";
    }

}
