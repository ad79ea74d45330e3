/*
 * Paging request for a user's report list that keeps the user id as a string and calls
 * setMSG(61005).
 */
package com.talletia.bestwill.datainterface.req;

/**
 * 我的报告列表 请求参数
 *
 */
public class MyFormListInput extends Page {
    private String userid;
    private static final long serialVersionUID = 1L;

    public MyFormListInput() {
        super();
        setMSG(61005);
    }

    /**
     * Derives the inherited uid by parsing userid; a null or non-numeric value prints the stack
     * trace and yields 0.
     */
    @Override
    public int getUid() {
        int k = 0;
        try {
            k = Integer.parseInt(userid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k;
    }

    public String getUserid() {
        return userid == null ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
