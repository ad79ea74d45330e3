/*
 * Holds one fan entry: nickname, head image URL, isVip and isZhuanjia int markers, and a long
 * updateTime. The updateTime field is declared below its getter, which Java allows inside a class
 * body.
 */
package com.talletia.bestwill.bean;

public class Fans {
    private String headImageURL;
    private int isVip;
    private int isZhuanjia;
    private String nickName;

    public String getHeadImageURL() {
        return headImageURL;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsZhuanjia() {
        return isZhuanjia;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Declared after its getter; field order has no runtime effect.
     */
    private long updateTime;


    public void setHeadImageURL(String headImageURL) {
        this.headImageURL = headImageURL;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsZhuanjia(int isZhuanjia) {
        this.isZhuanjia = isZhuanjia;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
