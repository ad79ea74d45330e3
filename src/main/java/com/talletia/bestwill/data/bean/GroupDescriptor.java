/*
 * Holds a titled group of row descriptors in two public fields set straight from the constructor
 * arguments; the one-argument constructor leaves title null.
 */
package com.talletia.bestwill.data.bean;

import java.util.ArrayList;

public class GroupDescriptor {

	public String title ;
	
	public ArrayList<RowDescriptor> descriptors ;
	
	public GroupDescriptor (String title, ArrayList<RowDescriptor> descriptors) {
		super();
		this.title = title;
		this.descriptors = descriptors;
	}
	
	public GroupDescriptor (ArrayList<RowDescriptor> descriptors) {
		super();
		this.descriptors = descriptors;
	}
	
}
