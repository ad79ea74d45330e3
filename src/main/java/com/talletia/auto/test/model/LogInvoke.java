/*
 * Serializable data holder for one recorded method invocation: the class, method and interface
 * names, the raw argument array and return value, the exception as text, and start and end times.
 * Each field is reached only through a plain getter and setter, with no checks and no derived
 * values.
 */
package com.talletia.auto.test.model;

import java.io.Serializable;

public class LogInvoke implements Serializable{

	private static final long serialVersionUID = 1L;

	private int id;
	private String cls;
	private String method;
	private String inter;
	/**
	 * args and ret can hold any objects, so Java serialization of a LogInvoke fails with
	 * NotSerializableException if any of them is not Serializable.
	 */
	private Object[] args;
	private Object ret;
	private String exception;
	private long startTime;
	private long endTime;
	
	public Object[] getArgs() {
		return args;
	}
	public String getCls() {
		return cls;
	}
	public long getEndTime() {
		return endTime;
	}
	public String getException() {
		return exception;
	}
	public int getId() {
		return id;
	}
	public String getInter() {
		return inter;
	}
	public String getMethod() {
		return method;
	}
	public Object getRet() {
		return ret;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setArgs(Object[] args) {
		this.args = args;
	}
	public void setCls(String cls) {
		this.cls = cls;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public void setException(String exception) {
		this.exception = exception;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInter(String inter) {
		this.inter = inter;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public void setRet(Object ret) {
		this.ret = ret;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	
}
