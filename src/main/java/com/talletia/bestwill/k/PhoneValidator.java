/*
 * Accepts exactly eleven digits that begin with 1 followed by a digit from 3 to 9; null is
 * rejected.
 */
package com.talletia.bestwill.k;

/** Whether a phone number is a mainland mobile number the SMS service sends codes to. */
public class PhoneValidator {
    public static boolean isMatch(String phone) {
        return phone != null && phone.matches("^1[3-9][0-9]{9}$");
    }
}
