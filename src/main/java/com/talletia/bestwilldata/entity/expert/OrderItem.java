/*
 * Has getters only. price stays as text, so a total needs parsing. status is an int that defaults
 * to 0 when missing, which is not the orderable value 1.
 */
package com.talletia.bestwilldata.entity.expert;

/**
 * An expert service order or shopping-cart item in the older expert layer: its id, the service's
 * name and price (whole yuan, as text), and its status (in the cart, 1 while it can be ordered).
 */
public class OrderItem {

    private String orderId;
    private String name;
    private String price;
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }
}
