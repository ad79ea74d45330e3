/*
 * Builds two AlertDialogs on the given activity. Each returns at once when the activity is missing
 * or finishing, so no dialog is attached to a window that is going away. The login dialog's button
 * starts LoginActivity; the version dialog's buttons only send an action to BestWillService, which
 * does the rest.
 */
package com.talletia.bestwill.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.talletia.bestwill.activity.LoginActivity;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwilldata.entity.VersionInfoEntity;

/**
 * The alerts of the older home screen: the account was signed in elsewhere, and a new version is
 * out (the download itself runs in BestWillService).
 */
public class DialogUtil {

    /** Tells the user the account is used elsewhere; 确定 opens the login screen. */
    public static void showAccountChange(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Not cancelable, so neither back nor an outside tap dismisses it; the only way out is the
        // button that opens the login screen.
        new AlertDialog.Builder(activity)
                .setTitle("通知")
                .setMessage("您的账号在另一个地方被登录，您被迫下线！")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // The login screen gets the extra isPush set to true; the current activity is
                    // left running, not finished.
                    intent.putExtra("isPush", true);
                    activity.startActivity(intent);
                })
                .show();
    }

    /**
     * Shows the new version's name and description; 更新 asks BestWillService to download it
     * ("bestwill.version_download"), 取消 cancels ("bestwill.version_cancel").
     */
    public static void showVersionAlert(final Activity activity, VersionInfoEntity version) {
        if (activity == null || activity.isFinishing() || version == null) {
            return;
        }
        // A null name leaves only the fixed words in the title. This dialog stays cancelable, and
        // dismissing it without a button sends no action to the service.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (version.getName() == null ? "" : version.getName()))
                .setMessage(version.getDescription())
                .setPositiveButton("更新", (dialog, which) -> activity.startService(
                        new Intent(activity, BestWillService.class).setAction("bestwill.version_download")))
                .setNegativeButton("取消", (dialog, which) -> activity.startService(
                        new Intent(activity, BestWillService.class).setAction("bestwill.version_cancel")))
                .show();
    }
}
