/*
 * Each check returns the empty-input message first and the format message second, so an empty
 * field is never reported as malformed; callers go on only when the result is null.
 */
package com.talletia.bestwill.util;

import android.text.TextUtils;

/**
 * Checks of the older forms. Each returns the message to show when the input is rejected,
 * null when it passes.
 */
public class InputValidator {

    /** A person's name: 2 to 20 Chinese characters or letters. */
    public static String validateName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "请输入姓名";
        }
        // The middle dot '·' is also allowed and counts toward the 2 to 20 characters; spaces and
        // digits fail.
        if (!name.matches("^[\u4e00-\u9fa5a-zA-Z·]{2,20}$")) {
            return "请输入正确的姓名";
        }
        return null;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static String validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号";
        }
        // Exactly 11 ASCII digits with 1 first; a leading +86 or any spaces fail.
        if (!phone.matches("^1[0-9]{10}$")) {
            return "请输入正确的手机号";
        }
        return null;
    }

    /** A password: 6 to 16 characters. */
    public static String validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        }
        // The length counts UTF-16 chars, and any characters count, blanks included.
        if (password.length() < 6 || password.length() > 16) {
            return "密码长度应为6-16位";
        }
        return null;
    }

    /** An SMS verification code: 4 to 6 digits. */
    public static String validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        }
        // 4 to 6 ASCII digits: "12345" passes, while "123" and "12a4" fail.
        if (!code.matches("^[0-9]{4,6}$")) {
            return "请输入正确的验证码";
        }
        return null;
    }
}
