/*
 * Holds one read-only whole-yuan price, 0 until filled from outside the class.
 */
package com.talletia.bestwill.bean;

/**
 * The VIP card offer of a province (VIP/info/): price in yuan.
 */
public class VipInfo {

    private int price;

    public int getPrice() {
        return price;
    }
}
