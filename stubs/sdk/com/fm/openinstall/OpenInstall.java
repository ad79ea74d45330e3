// Stand-in for the OpenInstall install-attribution SDK (com.fm.openinstall.OpenInstall). Contacts
// no server: the install query answers, on the main thread, with empty data; wake-up data is never
// delivered.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void init(Context context) { }

    public static void getInstall(final AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData("", ""), null);
            }
        });
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) { }
}
