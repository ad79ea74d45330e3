/*
 * Turns a password into the value Md5Utils.md5 gives for it before it is sent; a null password
 * stays null and is not hashed.
 */
package com.talletia.bestwill.util;

import util.Md5Utils;

/**
 * How the older server layer sends passwords: as the MD5 hex of the text, never in clear.
 */
public class PasswordUtils {

    public static String encrypt(String pwd) {
        return pwd == null ? null : Md5Utils.md5(pwd);
    }
}
