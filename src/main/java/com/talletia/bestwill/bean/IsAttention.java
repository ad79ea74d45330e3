/*
 * Carries one int attention value with a getter and setter; it reads as 0 until set.
 */
package com.talletia.bestwill.bean;

public class IsAttention {

    private int isAttention;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
