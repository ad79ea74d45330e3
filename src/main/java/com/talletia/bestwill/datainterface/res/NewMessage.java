/*
 * Adds three status values, for wills, questions and orders, to the Base values. With no Jackson
 * annotations, JSON binding uses the bean names willStu, quesStu and orderStu.
 */
package com.talletia.bestwill.datainterface.res;

/**
 * 新消息状态：意愿、问题、订单
 */
public class NewMessage extends Base{
	
	private int willStu;
	
	private int quesStu;
	
	private int orderStu;
	
	public int getOrderStu() {
		return orderStu;
	}
	public int getQuesStu() {
		return quesStu;
	}
	public int getWillStu() {
		return willStu;
	}
	public void setOrderStu(int orderStu) {
		this.orderStu = orderStu;
	}
	public void setQuesStu(int quesStu) {
		this.quesStu = quesStu;
	}
	public void setWillStu(int willStu) {
		this.willStu = willStu;
	}

}
