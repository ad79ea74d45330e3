/*
 * Downloads an APK through the system DownloadManager into the public Downloads directory and
 * opens the package installer when a download-complete broadcast arrives. onStartCommand reads the
 * URL from the start intent, registers the completion receiver and enqueues the request in
 * startDownload. When a completion arrives, the receiver calls the static installApk and stops the
 * service, and onDestroy then unregisters the receiver. startDownload and installApk find the file
 * only through the shared static fileName.
 */
package com.talletia.bestwill.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownLoadService extends Service {
    public static String versionCode;
    public BroadcastReceiver downloadCompleteReceiver;
    /**
     * Computed once when the class is loaded, so startDownload and installApk always agree on the
     * name, and every download in the same process reuses that one file name.
     */
    public static String fileName = "gkezy" + System.currentTimeMillis() + ".apk";
    public DownloadManager downloadManager;
    public long downloadId;
    public String downloadUrl = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadCompleteReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The receiver is created on every start, replacing the field that onDestroy later
        // unregisters.
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                installApk(context);
                stopSelf();
            }
        };
        //启动service
        if (intent != null) {
            // Both values come from the start intent's extras, and either may be null when the
            // extra is absent.
            downloadUrl = intent.getStringExtra("downloadUrl");
            versionCode = intent.getStringExtra("versionCode");
            registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            new File(Environment.DIRECTORY_DOWNLOADS);
            // Only a non-null, non-empty URL starts a download. Any exception from parsing or
            // enqueueing is printed, and the service keeps running without a download.
            if (downloadUrl != null && !TextUtils.equals(downloadUrl, "")) {
                try {
                    startDownload(downloadUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // START_STICKY lets the system restart the service with a null intent, which the null
        // check above turns into a no-op.
        return START_STICKY;
    }

    /**
     * The request goes into the public Downloads directory under fileName, with a notification
     * that stays after completion. downloadId keeps the id returned by enqueue.
     */
    public final void startDownload(String downloadUrl) {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("高考e志愿");
        downloadId = downloadManager.enqueue(request);
    }

    static public void installApk(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 由于没有在Activity环境下启动Activity,设置下面的标签
            Uri apkUri = FileProvider.getUriForFile(context, "com.talletia.bestwill.fileProvider", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //加入grant permission
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            // Before N, a plain file URI to the same Downloads path is accepted by the installer.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
