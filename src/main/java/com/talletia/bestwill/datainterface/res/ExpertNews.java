/*
 * Models one item of an expert's news feed: item id, time, content, picture URLs held in one
 * string, a praise count, a praise flag and a hasmore flag carried on each item. Strings start as
 * "" and ints at 0, so missing keys never yield null. Unknown keys are skipped during parsing.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertNews implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 是否有更多
	 */
	@JsonProperty("hasmore")
	private int hasMore;
	/**
	 * 是否点赞
	 */
	@JsonProperty("ispraise")
	private int isPraise;
	/**
	 * id
	 */
	@JsonProperty("itemid")
	private int itemId;
	/**
	 * 点赞数量
	 */
	@JsonProperty("praisenum")
	private int praiseNum;
	/**
	 * 时间
	 */
	@JsonProperty("time")
	private String time = "";
	/**
	 * 内容
	 */
	@JsonProperty("content")
	private String content = "";
	/**
	 * url
	 */
	@JsonProperty("picurls")
	private String picUrls = "";

	public String getContent() {
		return content;
	}

	public int getHasMore() {
		return hasMore;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public int getItemId() {
		return itemId;
	}

	/**
	 * All picture URLs arrive as a single string under "picurls", and this class does no
	 * splitting.
	 */
	public String getPicUrls() {
		return picUrls;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHasMore(int hasMore) {
		this.hasMore = hasMore;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * super.toString() here is Object's version, which adds the class name and hash code.
	 */
	@Override
	public String toString() {
		return "ExpertNews [time=" + time + ", praiseNum=" + praiseNum
				+ ", content=" + content + ", picUrls=" + picUrls
				+ ", isPraise=" + isPraise + ", itemId=" + itemId
				+ ", hasMore=" + hasMore + ", toString()=" + super.toString()
				+ "]";
	}

}
