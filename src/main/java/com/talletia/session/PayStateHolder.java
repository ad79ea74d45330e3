/*
 * Plain static fields, so every screen in the process sees the same values; each starts as null
 * and is lost if the process ends.
 */
package com.talletia.session;

/**
 * The payment in progress while the WeChat client is open: the order number it was started for,
 * read back when the payment screen resumes.
 */
public class PayStateHolder {
    public static String showWillPopup;
    public static String payProductId;
    public static String orderNumber;
}
