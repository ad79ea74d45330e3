/*
 * Shows an about screen with the installed version name, a link to FunctionIntroduceActivity and a
 * row for starting an update check. When the network is available, onCreate starts a background
 * thread that asks NetInterface for update info using the package version name and code. That
 * thread posts 1 or 0 to updateHandler, which on delivery toggles the new-version marker, stores
 * the flag through SystemDatainterface and sets isNewVeersion. The update row reads that flag to
 * choose between asking BestWillService to check for updates and showing a toast. Bus events drive
 * a version alert dialog and a single download progress dialog.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.event.DownloadProgressEvent;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.SystemDatainterface;
import com.talletia.bestwill.util.DialogUtil;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwill.widget.DownloadDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.VersionInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;

public class WeActivity extends UIBackActivity {
    private TextView front, new_version;
    private LinearLayout gongneng;
    private RelativeLayout newbeat;
    /**
     * Set only by updateHandler and false until the background check posts 1, so a tap on the
     * update row before the check finishes reports the app as already current.
     */
    private boolean isNewVeersion;
    private VersionInfoEntity versionInfo = null;


    /**
     * Reads versionName from PackageManager for this package and returns "" when it is null, empty
     * or the lookup throws, so the title can show a bare "V".
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Returns -1 when the lookup throws; the value goes unchanged into the update check request.
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * Binds the views and click listeners with findViewById, so it must run after setContentView.
     */
    private void initTitleBar() {

        front = (TextView) findViewById(R.id.beat);
        String version = getVersionName(this);
        // For example, a versionName of "2.1.0" displays as "V2.1.0".
        front.setText("V" + version);
        new_version = (TextView) findViewById(R.id.new_beat);
        gongneng = (LinearLayout) findViewById(R.id.gongnengdetail);
        gongneng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeActivity.this,
                        FunctionIntroduceActivity.class);
                startActivity(intent);
            }
        });
        newbeat = (RelativeLayout) findViewById(R.id.newbeat);

        newbeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag comes from the last result of the check started in onCreate; the toast
                // in the else branch says the app is already the latest version.
                if (isNewVeersion) {
                    if (NetworkUtil2.isNetworkAvailable()) {
                        // Only hands the action "bestwill.check_update" to BestWillService; this
                        // screen does nothing further itself.
                        startService(new Intent(WeActivity.this,
                                BestWillService.class).setAction("bestwill.check_update"));
                    } else {
                        ToastUtil.show(WeActivity.this,
                                getString(R.string.networ_unable),
                                1000);
                    }
                } else {
                    ToastUtil.show(WeActivity.this, "已是最新版本，无需更新！", 3000);
                }
            }
        });

    }

    /**
     * Receives the codes posted by the check thread in onCreate: 1 means the response carried a
     * download URL and 0 means it did not, and any other code changes nothing.
     */
    HandlerHelper.SafeHandler updateHandler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                new_version.setVisibility(View.VISIBLE);
                // Stores the flag as well as showing it, so code that reads SystemDatainterface
                // sees the same result.
                SystemDatainterface.saveVersionUpdate(true);
                isNewVeersion = true;
            }

            if (msg.what == 0) {
                new_version.setVisibility(View.GONE);
                SystemDatainterface.saveVersionUpdate(false);
                isNewVeersion = false;
            }
        }
    });
    /**
     * Holds at most one dialog: it is built on the first update event and reset to null once
     * progress reaches 100, so the next download builds a fresh one.
     */
    private DownloadDialog downloadDialog = null;

    @Override
    public boolean onGlobalEvent(BusEvent event) {
        if ("event_version_alert".equals(event.getType())) {
            // 版本升级提示对话框
            DialogUtil.showVersionAlert(this, (VersionInfoEntity) event.getData());
        }
        if ("event_version_update".equals(event.getType())) {
            // 版本升级下载状态提示对话框刷新
            DownloadProgressEvent progress = (DownloadProgressEvent) event.getData();
            if (downloadDialog == null) {
                // Code 9 from this handler becomes a "bestwill.version_download_cancel" request to
                // BestWillService; every message then goes to the default Handler handling.
                downloadDialog = new DownloadDialog(this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 9) {
                            startService(new Intent(WeActivity.this, BestWillService.class)
                                    .setAction("bestwill.version_download_cancel"));
                        }
                        super.handleMessage(msg);
                    }
                });
            }
            // A progress of -1 or below carries a status instead of a percentage: -1 shows the
            // status, 42 shows 42 with its detail, and 100 sets the progress and then dismisses
            // the dialog.
            if (progress.getProgress() <= -1) {
                downloadDialog.setStatus(progress.getStatus());
            } else {
                downloadDialog.setProgress(progress.getProgress(), progress.getDetail());
            }
            if (progress.getProgress() >= 100) {
                downloadDialog.dismiss();
                downloadDialog = null;
            }
        }
        // Always defers to the base class, so its own event handling still runs after the two
        // cases above.
        return super.onGlobalEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.we);
        setTitle(getString(R.string.about_us));

        initTitleBar();

        // Without a network only a toast appears; no check runs, so isNewVeersion stays false and
        // the marker keeps its layout state.
        if (NetworkUtil2.isNetworkAvailable()) {
            // The network call runs off the main thread, and this thread only posts codes to
            // updateHandler instead of touching views.
            new Thread() {
                public void run() {
                    try {
                        versionInfo = NetInterface.getInstance().checkUpDataInfo("BestWill",
                                getVersionName(WeActivity.this), getVersionCode(WeActivity.this));
                        // A non-null URL in the response counts as an available update.
                        if (versionInfo.getUrl() != null) {
                            updateHandler.sendEmptyMessage(1);
                        } else {
                            updateHandler.sendEmptyMessage(0);
                        }

                    } catch (HttpException e) {
                        // On HttpException nothing is posted, so the marker and the stored flag
                        // keep their previous values.
                        e.printStackTrace();
                    }

                }

            }.start();


        } else {
            ToastUtil.show(this, getString(R.string.networ_unable),
                    1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause and page-end calls pair with the resume and page-start calls below under the
        // page name "WeActivity".
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("WeActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("WeActivity");
    }
}
