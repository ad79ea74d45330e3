/*
 * Carries one payload of caller-chosen type T under the JSON key "list"; the caller fixes T by the
 * type it deserializes into, such as a List of rows.
 */
package com.talletia.bestwill.datainterface.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A response whose payload is one value (a list of rows) under "list", next to the RESULT of Base.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListWrapper<T> extends Base {
	private T list;

	public T getList() {
		return list;
	}

	public void setList(T list) {
		this.list = list;
	}
}
