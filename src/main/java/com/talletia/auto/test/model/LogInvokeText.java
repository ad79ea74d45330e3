/*
 * Serializable record of one invocation kept in text form. Beside the class, method and interface
 * names, the exception text and the start and end times, it holds the arguments and the return
 * value as JSON strings rather than objects. It also holds a function id, a service mode, a rule
 * environment and role, a project version and a free-form note. Every member is a plain field with
 * a matching getter and setter, and nothing is checked or derived.
 */
package com.talletia.auto.test.model;

import java.io.Serializable;

public class LogInvokeText implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**id*/
	private  int         id;

	/**入口类名*/
	private  String         cls;

	/**入口方法名*/
	private  String         method;

	/**入口接口名*/
	private  String         inter;

	/**输入参数*/
	private  String         argsJson;

	/**返回结果*/
	private  String         retJson;

	/**异常堆栈*/
	private  String         exception;

	/**起始时间*/
	private  long        startTime;

	/**结束时间*/
	private  long        endTime;

	/**功能id*/
	private  int         functionId;

	/**应用服务模式*/
	private  int         mode;

	/**规则环境*/
	private  String         env;

	/**规则角色*/
	private  String         role;
	
	/**工程版本*/
	private  String			inst;
	
	/**备注说明*/
	private  String comment;
	
	

	/**
	 * argsJson and retJson are plain strings; nothing here parses them or checks that they hold
	 * valid JSON, so whoever sets them decides their format.
	 */
	public String getArgsJson() {
		return argsJson;
	}

	public String getCls() {
		return cls;
	}

	public String getComment() {
		return comment;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getEnv() {
		return env;
	}

	public String getException() {
		return exception;
	}

	/**
	 * id, functionId and mode are 0 and the times are 0 until set, so a stored 0 cannot be told
	 * apart from a value that was never written.
	 */
	public int getFunctionId() {
		return functionId;
	}

	public int getId() {
		return id;
	}

	public String getInst() {
		return inst;
	}

	public String getInter() {
		return inter;
	}

	public String getMethod() {
		return method;
	}

	public int getMode() {
		return mode;
	}

	public String getRetJson() {
		return retJson;
	}

	public String getRole() {
		return role;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setArgsJson(String argsJson) {
		this.argsJson = argsJson;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInst(String inst) {
		this.inst = inst;
	}

	public void setInter(String inter) {
		this.inter = inter;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setRetJson(String retJson) {
		this.retJson = retJson;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}


	

}
