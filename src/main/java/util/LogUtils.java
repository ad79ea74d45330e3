/*
 * Logging helpers that tag each message with the calling class's simple name, plus empty checks
 * for text and collections and a helper that saves a bitmap as a PNG in the cache directory.
 */
package util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;

import app.AppContextHolder;

/**
 * @Desc: 日志打印
 **/
public class LogUtils {

    public static void logError(String msg) {
        Log.e(getCallerTag(), msg);
    }

    public static String getCallerTag() {
        // Frame 0 is getCallerTag and frame 1 is the log method that called it, so the loop starts
        // at index 2, the code that called the log method.
        Throwable t = new Throwable().fillInStackTrace();
        StackTraceElement[] st = t.getStackTrace();
        for (int i = 2; i < st.length; i++) {
            if (!st[i].getClass().equals(LogUtils.class)) {
                String tagName = st[i].getClassName();
                // Keeps the text after the last dot, so a.b.HomeActivity gives HomeActivity. An
                // empty string is returned when the stack has fewer than three frames.
                tagName = tagName.substring(tagName.lastIndexOf(".") + 1);
                return tagName;
            }
        }
        return "";
    }

    public static void log(String msg) {
        Log.d(getCallerTag(), msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(getCallerTag(), msg);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Writes the picture as a PNG named after fileName into the app's cache folder and returns its
     * path, or null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // An existing file with the same name is overwritten. PNG is lossless, so the quality
        // value 100 has no effect.
        File file = new File(AppContextHolder.getContext().getCacheDir(), fileName + ".png");
        // try-with-resources closes the stream on both the success and the failure path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            logError(e.toString());
            return null;
        }
    }
}
