/*
 * Serializable result of one executed test case. It records which log it belongs to and that log's
 * tag, the module, method and case number, the cost time, whether the case succeeded, the failure
 * message, the intermediate output and the input. Members are plain fields with getters and
 * setters and carry no logic.
 */
package com.talletia.auto.test.model;

import java.io.Serializable;

public class TestCase implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private  int    id;

	/**
	 * logId links this result to a log entry by id only; like id, it stays 0 until it is set.
	 */
	private  int    logId;
	
	/**日志类型（接口日志、测例日志）*/
	private  String logTag;
	
	/**测试模块名*/
	private  String module;
	
	/**出错测试方法*/
	private  String method;
	/**测例编号*/
	private  String no;
	/**执行时间*/
	private  long costTime;
	
	/**是否执行成功*/
	private  boolean success;
	
	/**失败原因*/
	private  String message;
	
	/**中转输出*/
	private  String detail;
	
	/**输入参数*/
	private  String input;

	public long getCostTime() {
		return costTime;
	}

	public String getDetail() {
		return detail;
	}

	public int getId() {
		return id;
	}

	public String getInput() {
		return input;
	}

	public int getLogId() {
		return logId;
	}

	public String getLogTag() {
		return logTag;
	}

	public String getMessage() {
		return message;
	}

	public String getMethod() {
		return method;
	}

	public String getModule() {
		return module;
	}

	public String getNo() {
		return no;
	}

	/**
	 * The boolean getter follows the is-prefix bean convention, so the property is named success,
	 * and a new TestCase reports false until setSuccess is called.
	 */
	public boolean isSuccess() {
		return success;
	}

	public void setCostTime(long costTime) {
		this.costTime = costTime;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public void setLogId(int logId) {
		this.logId = logId;
	}

	public void setLogTag(String logTag) {
		this.logTag = logTag;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	
	
	
}
