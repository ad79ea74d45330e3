/*
 * Serializable record that links a test run to a test case and a log entry by integer ids,
 * together with the rule environment, the rule role and the test time; it has only plain getters
 * and setters.
 */
package com.talletia.auto.test.model;

import java.io.Serializable;

public class PresenterTestCase implements Serializable{

	private static final long serialVersionUID = 1L;

	/**id*/
	private  int         id;
	
	/**测例id*/
	private  int fid;
	
	/**日志id*/
	private  int logId;
	
	/**规则环境*/
	private  String env;
	
	/**规则角色*/
	private  String role;
	
	/**测试时间*/
	private  String createTime;
	

	/**
	 * createTime is held as a String, so its format is whatever the caller stores, and nothing
	 * here parses or orders it.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public String getEnv() {
		return env;
	}

	public int getFid() {
		return fid;
	}

	public int getId() {
		return id;
	}

	public int getLogId() {
		return logId;
	}

	public String getRole() {
		return role;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLogId(int logId) {
		this.logId = logId;
	}

	public void setRole(String role) {
		this.role = role;
	}
	
	
	
}
