package util;

import android.util.Log;

/**
 * @Desc: 日志打印
 **/
public class LogUtils {

    public static void logError(String msg) {
        Log.e(getCallerTag(), msg);
    }

    /**
     * Stack index 0 is this method and index 1 is logError, so the scan starts at 2, the caller of
     * logError.
     */
    public static String getCallerTag() {
        Throwable t = new Throwable().fillInStackTrace();
        StackTraceElement[] st = t.getStackTrace();
        for (int i = 2; i < st.length; i++) {
            if (!st[i].getClass().equals(LogUtils.class)) {
                String tagName = st[i].getClassName();
                // Keeps the simple class name, e.g. "util.JsonUtils" becomes "JsonUtils".
                tagName = tagName.substring(tagName.lastIndexOf(".") + 1);
                return tagName;
            }
        }
        // Reached only when the stack has fewer than three frames.
        return "";
    }
}
