/*
 * Turns the numeric result code of the older server layer into success or failure. check throws an
 * HttpException carrying the code, getMessage maps the code to a Chinese user message, and
 * showToast passes that message to ToastUtil.
 */
package com.talletia.common;

import android.content.Context;

import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.exception.HttpException;

/**
 * Reads the RESULT code of the older server layer: 10000 is success, anything else fails with a
 * message for the user.
 */
public class ResultChecker {

    public static final int SUCCESS = 10000;

    /** Throws an HttpException carrying the code unless it is SUCCESS. */
    public static void check(int result) throws HttpException {
        if (result != SUCCESS) {
            throw new HttpException(result);
        }
    }

    public static void checkResult(int result) throws HttpException {
        check(result);
    }

    /** The message for a failing code, null for SUCCESS. */
    public static String getErrorMessage(int result) {
        // Tests for SUCCESS first because getMessage would otherwise return its success text.
        return result == SUCCESS ? null : getMessage(result);
    }

    public static String getMessage(int result) {
        switch (result) {
            case SUCCESS:
                return "操作成功";
            case 10002:
                return "用户不存在";
            case 10006:
                return "网络连接失败，请稍后重试";
            case -1:
                return "操作失败";
            case -2:
                return "数据解析错误";
            default:
                // Codes without their own case, for example 500, fall here, and the code is shown
                // in the text.
                return "服务器错误（" + result + "）";
        }
    }

    public static void showToast(Context context, int result, int durationMs) {
        ToastUtil.show(context, getMessage(result), durationMs);
    }
}
