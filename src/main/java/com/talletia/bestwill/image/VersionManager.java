/*
 * checkVersion asks the server on a background thread and keeps a newer version in latest, which
 * setDownloadState reads later. downloadId holds the one enqueued download. checked is set when a
 * check starts and cleared by onNetworkUnavailable, so onWifiConnected checks at most once per
 * network loss.
 */
package com.talletia.bestwill.image;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.SystemDatainterface;
import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwilldata.entity.VersionInfoEntity;

/**
 * The older app's version check (BestWillService): a newer version is marked for the settings
 * screen and announced to the open screens ("event_version_alert"); the user's answer starts (8)
 * or cancels (9) its download through the system download manager. A check runs again on the next
 * Wi-Fi connection after the network was lost.
 */
public class VersionManager {
    private final Context context;
    private VersionInfoEntity latest;
    /**
     * -1 means no download is enqueued; any other value is the id returned by
     * DownloadManager.enqueue.
     */
    private long downloadId = -1;
    /**
     * True from the start of a check until the network is lost.
     */
    private boolean checked;

    public VersionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void checkVersion() {
        // Set before the thread starts, so repeated Wi-Fi events during a running check do not
        // start a second one.
        checked = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    PackageInfo info = NetworkUtil2.getPackageInfo(context);
                    // Without package info the server gets an empty version name and code 0.
                    VersionInfoEntity version = NetInterface.getInstance().checkUpDataInfo("BestWill",
                            info == null ? "" : info.versionName, info == null ? 0 : info.versionCode);
                    // A non-null URL is the only signal that a newer version exists.
                    boolean newer = version != null && version.getUrl() != null;
                    // Stored even when false, so a mark left by an earlier check is cleared once
                    // no newer version is reported.
                    SystemDatainterface.saveVersionUpdate(newer);
                    if (newer) {
                        latest = version;
                        BusEvent<VersionInfoEntity> event = new BusEvent<VersionInfoEntity>("event_version_alert");
                        event.setData(version);
                        event.post(context);
                    }
                } catch (Exception e) {
                    // A failed check is only logged; checked stays true, so it is not retried
                    // until the network is lost and Wi-Fi returns.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /** 8 downloads the version last found, 9 cancels its download. */
    public void setDownloadState(int state) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        // A second 8 while a download is queued does nothing, and so does 8 before any newer
        // version is found.
        if (state == 8 && latest != null && downloadId == -1) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(latest.getUrl()));
            request.setTitle(latest.getName());
            request.setDescription(latest.getDescription());
            downloadId = manager.enqueue(request);
        } else if (state == 9 && downloadId != -1) {
            manager.remove(downloadId);
            downloadId = -1;
        }
    }

    public void onWifiConnected() {
        if (!checked) {
            checkVersion();
        }
    }

    public void onNetworkUnavailable() {
        checked = false;
    }
}
