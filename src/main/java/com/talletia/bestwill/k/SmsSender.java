/*
 * Hands SMSSDK the country code first and the number second, the reverse of this method's
 * parameter order.
 */
package com.talletia.bestwill.k;

import android.content.Context;

import cn.smssdk.SMSSDK;

/** Asks the SMS service for a verification code to phone; the result reaches the registered EventHandler. */
public class SmsSender {
    public static void send(Context context, String phone, String countryCode) {
        SMSSDK.getVerificationCode(countryCode, phone);
    }
}
