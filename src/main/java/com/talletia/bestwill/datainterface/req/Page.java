/*
 * MSG is not preset. index defaults to 0 when it is not set.
 */
package com.talletia.bestwill.datainterface.req;

/**
 * A request for one page of a list: the base fields and where the page starts (index).
 */
public class Page extends Base {

	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
