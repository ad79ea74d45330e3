package com.talletia.bestwilldata.api;

import com.talletia.bestwilldata.entity.expert.CallInfo;
import com.talletia.bestwilldata.exception.HttpException;

/**
 * Phone calls between a user and an expert, placed by the server: the caller's call account comes
 * from getCallInfo, callOther asks the server to connect it with the other side.
 */
public interface CallService {

    /** The call account and password of the user with this account name and password. */
    CallInfo getCallInfo(String account, String pwd) throws HttpException;

    /**
     * Connects otherAccount with the caller (call account callAccount/callPwd) for the user
     * mainAccount/pwd; true when the call was placed.
     */
    boolean callOther(String otherAccount, String callAccount, String callPwd, String mainAccount, String pwd)
            throws HttpException;
}
