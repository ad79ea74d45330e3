// Stand-in for the X5 (TBS) core loader (com.tencent.smtt.sdk.QbSdk). No X5 core is loaded: the
// callback hears, on the main thread, that init is done and that the X5 view is not in use (the
// stand-in WebView runs on the platform WebView).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
