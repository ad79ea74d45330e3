/*
 * A plain holder filled from the getCallInfo reply; its account and pwd are what callOther takes
 * as callAccount and callPwd.
 */
package com.talletia.bestwilldata.entity.expert;

/**
 * The account and password of the call service.
 */
public class CallInfo {

    private String account;
    private String pwd;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
