/*
 * Both paths do the same work, NetInterface.getInstance(), and only differ in which thread runs
 * it. The callback therefore always arrives on the main thread, after getInstance has returned on
 * the worker.
 */
package com.talletia.bestwill.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talletia.bestwill.datainterface.NetInterface;

/**
 * Prepares what the older app's start needs before its first screen (WelcomeActivity): the
 * older server layer's client. load() does it off the main thread and calls back on the main
 * thread; loadData() does it on the calling thread (BestWillService).
 */
public class SplashDataLoader {

    public interface SplashDataCallback {
        void onLoaded();
    }

    private final Context context;

    public SplashDataLoader(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held by this object.
        this.context = context.getApplicationContext();
    }

    public void load(final SplashDataCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // Runs on the new thread; posting through a Handler on the main looper is what
                // moves onLoaded back to the UI thread.
                loadData(0);
                main.post(callback::onLoaded);
            }
        }.start();
    }

    /** flag is unused (every caller passes 0). */
    public void loadData(int flag) {
        NetInterface.getInstance();
    }
}
