/*
 * Describes an available update (name, version, size, download address, priority), read from JSON
 * through the short keys "desc", "yxj" and "ver". setDescription turns a semicolon-separated
 * message into lines, and every String getter passes its field through StringUtil.normalize.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.StringUtil;

import java.io.Serializable;

public class VersionInfoEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String description;//版本描述
	private String name;//版本名称
	private int priority;//更新优先级
	private long size;//文件大小
	private String url;//下载更新地址
	private String version;//版本号

	public String getDescription() {
		return StringUtil.normalize(description);
	}

	public String getName() {
		return StringUtil.normalize(name);
	}

	public int getPriority() {
		return priority;
	}
	
	public long getSize() {
		return size;
	}

	public String getUrl() {
		return StringUtil.normalize(url);
	}

	public String getVersion() {
		return StringUtil.normalize(version);
	}

	/**
	 * Splits on ';' and joins the pieces with newlines, giving the first piece no leading newline:
	 * "a;b;c" → "a\nb\nc". String.split drops trailing empty pieces, so "a;b;" → "a\nb". A null or
	 * empty message sets "".
	 */
	@JsonSetter("desc")
	public void setDescription(String message) {
		if (message == null || "".equals(message)) {
			description = "";
		} else {
			String desc[] = message.split(";");
			for (String s : desc) {
				if (description == null) {
					description = s;
				} else {
					description += ("\n" + s);
				}
			}
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	@JsonSetter("yxj")
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setSize(long size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@JsonSetter("ver")
	public void setVersion(String version) {
		this.version = version;
	}
	
}
