/*
 * Builds a Base with a caller-given MSG number and uid, set in that order.
 */
package com.talletia.bestwill.datainterface.req;

public class UidInput extends Base {
    public UidInput(int msgNO, int uid) {
        super();
        setMSG(msgNO);
        setUid(uid);
    }

}
