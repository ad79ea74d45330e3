/*
 * Holds a single int isAttention flag; its value is stored and returned unchecked.
 */
package com.talletia.bestwill.bean;

public class Attention {
    private int isAttention;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
