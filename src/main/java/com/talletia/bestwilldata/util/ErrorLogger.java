/*
 * Gathers null guards, lenient int conversion and error logging behind many method names that lead
 * to three bodies: readable for strings, toInt for numbers and log(String, Throwable) for errors.
 */
package com.talletia.bestwilldata.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Small guards of the older data layer: string getters read null as "" (under several names),
 * numbers sent as text are read as int with 0 for anything unreadable, and errors are logged
 * under a tag.
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    // ---- strings: null reads as "" ----

    public static String readable(String text) {
        return text == null ? "" : text;
    }

    public static String sanitize(String text) {
        // This method and the other string methods below it return readable's result unchanged, so
        // a non-null text comes back as the same object.
        return readable(text);
    }

    public static String filter(String text) {
        return readable(text);
    }

    public static String decode(String text) {
        return readable(text);
    }

    public static String checkString(String text) {
        return readable(text);
    }

    public static String format(String text) {
        return readable(text);
    }

    public static String decodeText(String text) {
        return readable(text);
    }

    public static String process(String text) {
        return readable(text);
    }

    public static String normalize(String text) {
        return readable(text);
    }

    // ---- numbers: the value as int, 0 when it is not one; the tag names the caller in the log ----

    public static int toInt(String tag, Object value) {
        if (value == null) {
            return 0;
        }
        // Any Number is cut to an int by intValue, so 3.9 becomes 3 and a long beyond the int
        // range wraps instead of failing.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        // The text is trimmed first, so " 42 " gives 42, while "4.5" or "abc" fails to parse, is
        // logged as a warning and gives 0. An empty or null tag falls back to this class's tag.
        String text = String.valueOf(value).trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            Log.w(tag == null || tag.isEmpty() ? TAG : tag, "not a number: " + text);
            return 0;
        }
    }

    public static int parseInt(String tag, Object value) {
        return toInt(tag, value);
    }

    public static int safeParseInt(String tag, Object value) {
        return toInt(tag, value);
    }

    /**
     * Shares its name with log(String, Throwable), and Java picks that overload for a Throwable
     * argument, so only other values reach toInt.
     */
    public static int log(String tag, Object value) {
        return toInt(tag, value);
    }

    public static int buildUserId(String tag, Object value) {
        return toInt(tag, value);
    }

    public static int combine(String tag, Object value) {
        return toInt(tag, value);
    }

    // ---- errors ----

    public static void log(String tag, Throwable e) {
        // Unlike toInt, this replaces only a null tag; an empty tag goes to Log.e as it is.
        Log.e(tag == null ? TAG : tag, getStackTrace(e));
    }

    public static void logError(String tag, Throwable e) {
        log(tag, e);
    }

    public static String getStackTrace(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
