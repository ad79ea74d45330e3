/*
 * Data update request holding a list of Table entries and a packet string, with setMSG(5) at
 * construction.
 */
package com.talletia.bestwill.datainterface.req;

import com.talletia.bestwill.datainterface.Table;

import java.util.List;

/**
 * 数据更新 请求参数
 *
 */
public class UpdateDataInput extends Base {

	private static final long serialVersionUID = 1L;
	/**
	 * Both the list and packet stay null until a setter runs.
	 */
	private List<Table> tableList;
	private String packet;

	public UpdateDataInput() {
		super();
		setMSG(5);
	}

	public String getPacket() {
		return packet;
	}

	public List<Table> getTableList() {
		return tableList;
	}

	public void setPacket(String packet) {
		this.packet = packet;
	}

	public void setTableList(List<Table> tableList) {
		this.tableList = tableList;
	}


}
