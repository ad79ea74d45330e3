/*
 * Routes HTTP debug messages through LogUtils under the shared data-http tag, prefixing each with
 * the caller's function name. logTest writes the request and the reply as two separate lines.
 */
package com.talletia.bestwill.datainterface;

import util.LogUtils;

public class TestLog {

    public final static String HTTP_TEST_TAG = "data-http";

    public static void log(String tag, String msg) {
        LogUtils.log(tag, msg);
    }

    public static  void logMsg(String funcName, String msg) {

        log(HTTP_TEST_TAG, funcName + "  " + msg);
    }

    public static void logTest( String funcName, String input, String output) {

        log(HTTP_TEST_TAG, funcName + " input:" + input);
        log(HTTP_TEST_TAG, funcName + " output:" + output);

    }
}
