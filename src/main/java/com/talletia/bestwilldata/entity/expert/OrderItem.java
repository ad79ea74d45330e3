package com.talletia.bestwilldata.entity.expert;

/**
 * An expert service order or shopping-cart item in the older expert layer.
 */
public class OrderItem {
}
