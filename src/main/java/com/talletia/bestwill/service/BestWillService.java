/*
 * Background service that is only started, never bound, and turns action strings into pieces of
 * app work. onCreate builds the VersionManager and SplashDataLoader that the handlers share, then
 * registers one receiver for the init broadcast and one for connectivity changes; onDestroy
 * unregisters both. onStartCommand dispatches on the intent action. Init, auto-login and
 * selection-history saving run their tasks on new threads, while update checks and download-state
 * changes call the managers directly. Network changes reach VersionManager as either Wi-Fi
 * connected or network unavailable.
 */
package com.talletia.bestwill.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.talletia.bestwill.data.callback.EmptyCallback;
import com.talletia.bestwill.data.request.RequestManager;
import com.talletia.bestwill.image.SplashDataLoader;
import com.talletia.bestwill.image.UpdateChecker;
import com.talletia.bestwill.image.VersionManager;
import com.talletia.bestwill.task.InitTask;
import com.talletia.bestwill.task.LoginAutoTask;
import com.talletia.bestwill.task.SaveSelectHistoryTask;

import java.io.Serializable;

public class BestWillService extends Service
{

    private VersionManager versionManager;
    private SplashDataLoader dataManager;

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind, so all work arrives through start intents or
        // broadcasts.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Both managers are created before the receivers are registered, so the network receiver
        // never finds versionManager null.
        versionManager = new VersionManager(this);
        dataManager = new SplashDataLoader(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("bestwill.init");
        registerReceiver(initReceiver, filter);
        // 监听网络变化
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkFilter);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Any exception thrown while unregistering is swallowed here.
        try
        {
            unregisterReceiver(initReceiver);
            unregisterReceiver(networkReceiver);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Gives the same init entry point as the start command, but by broadcast. onReceive runs on
     * the main thread, so InitTask is handed to a new thread.
     */
    BroadcastReceiver initReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && intent.getAction() != null)
            {
                if (intent.getAction().equals("bestwill.init"))
                {
                    new Thread(new InitTask()).start();
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A null intent, or one without an action, does no work and falls through to the base
        // class result.
        if (intent != null && intent.getAction() != null)
        {
            if (intent.getAction().equals("bestwill.init"))
            {
                new Thread(new InitTask()).start();
            }
            else if (intent.getAction().equals("bestwill.loginauto"))
            {
                new Thread(new LoginAutoTask()).start();
            }
            else if (intent.getAction().equals("bestwill.check_update"))
            {
                // 检查更新
                RequestManager.getInstance().checkUpdate(new EmptyCallback());
                // These calls run in order on the thread that delivers onStartCommand, which for a
                // service is the main thread.
                versionManager.checkVersion();
                dataManager.loadData(0);
                new UpdateChecker().check();
            }
            else if (intent.getAction().equals("bestwill.save_select_history"))
            {
                // The payload comes from the extras flag, data and data2 and goes unchanged to
                // SaveSelectHistoryTask; a missing extra arrives as null.
                String flag = intent.getStringExtra("flag");
                Serializable data = intent.getSerializableExtra("data");
                Serializable itemFlags = intent.getSerializableExtra("data2");
                new Thread(new SaveSelectHistoryTask(flag, data, itemFlags)).start();
            }
            else if (intent.getAction().equals("bestwill.version_download"))
            {
                versionManager.setDownloadState(8);
            }
            else if (intent.getAction().equals("bestwill.version_cancel"))
            {
                // Both cancel actions set the same download state value.
                versionManager.setDownloadState(9);
            }
            else if (intent.getAction().equals("bestwill.version_download_cancel"))
            {
                versionManager.setDownloadState(9);

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Wi-Fi leads to onWifiConnected. Any other active network type, and having no active
            // network, both lead to onNetworkUnavailable.
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null)
            {
                if (info.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    versionManager.onWifiConnected();
                }
                else
                {
                    versionManager.onNetworkUnavailable();
                }
            }
            else
            {
                versionManager.onNetworkUnavailable();
            }
        }
    };

}
