/*
 * Wraps a callback in a Handler on the main looper that holds its activity only weakly, and checks
 * for each message that the activity still exists and is not finishing before passing the message
 * on.
 */
package com.talletia.bestwill.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler for the older screens' worker threads that does not keep its activity
 * alive: a message that arrives after the activity finished is dropped.
 */
public class HandlerHelper {

    /** What a screen does with its messages. */
    public interface HandlerCallback {

        /**
         * Called on the main thread, so it may touch views.
         */
        void handleMessage(Message msg);

        /** True drops the message unhandled. */
        default boolean isCancelled() {
            return false;
        }
    }

    public static class SafeHandler extends Handler {

        /**
         * Weak, so a message still in the queue does not keep a closed activity in memory.
         */
        private final WeakReference<Activity> activity;
        private final HandlerCallback callback;

        public SafeHandler(Activity activity, HandlerCallback callback) {
            // Always the main looper, whatever thread creates the handler, so worker threads can
            // build it and post to it.
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Activity owner = activity.get();
            // Checked for each message, because the activity can finish between the send and the
            // handling.
            if (owner == null || owner.isFinishing() || callback == null || callback.isCancelled()) {
                return;
            }
            callback.handleMessage(msg);
        }
    }
}
