/*
 * Offers two null-tolerant string checks: normalize maps null to "", and isEmpty counts both null
 * and zero length as empty, so " " is not empty.
 */
package com.talletia.bestwilldata.util;

/**
 * String guards of the older data layer.
 */
public class StringUtil {

    /** null reads as "". */
    public static String normalize(String text) {
        return text == null ? "" : text;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
