/*
 * Wraps Toast.makeText. The resource overload resolves the text and forwards, and the one-argument
 * form uses AppContextHolder's context.
 */
package com.talletia.bestwill.widget;

import android.content.Context;
import android.widget.Toast;

import app.AppContextHolder;

/**
 * Shows a short message. The duration is given in milliseconds; Android offers only a short and a
 * long toast, so anything above two seconds shows long.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text, int durationMs) {
        // Example: 2000 ms shows a short toast and 2001 ms a long one; zero or negative values
        // show short.
        Toast.makeText(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textId, int durationMs) {
        show(context, context.getString(textId), durationMs);
    }

    /** A short message, shown through the application context. */
    public static void show(CharSequence text) {
        // Always short, and shown through the application context rather than an activity.
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
