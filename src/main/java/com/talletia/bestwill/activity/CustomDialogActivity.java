/*
 * Hosts a non-cancelable alert dialog on an otherwise empty tip layout and picks one of three
 * dialogs from the "type" intent extra: "question", "order" or "account". The question and order
 * dialogs can open another screen, and every button dismisses the dialog and finishes this
 * activity. The account dialog first reports the current user id, installation id and device model
 * through ReportPresenter and shows a loading indicator. The showCount callback from CountView
 * then hides that indicator and resets every stored login value to its logged-out default. The
 * presenter and the SpUtils store are created in initData, and every dialog method depends on
 * them.
 */
package com.talletia.bestwill.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import presenter.ReportPresenter;

import view.CountView;

import util.InstallationIdUtils;
import util.SpUtils;

/**
 * 自定义Dialog
 */


public class CustomDialogActivity extends BaseActivity implements CountView {

    /**
     * Built in initData with this activity as its CountView, so the device report started in
     * reportDevice ends in showCount or hideLoading here.
     */
    public ReportPresenter userReporter;
    /**
     * Shared preference store; showQuestionDialog reads it and showCount overwrites it, so it must
     * be created before either runs.
     */
    public SpUtils prefs;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the Umeng analytics pause call matched with the resume call in onResume for this
        // screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(final View v) {

    }

    @Override
    public void initData() {
        // Both helpers must exist before any dialog method runs, because showQuestionDialog reads
        // prefs and showAccountDialog reports through userReporter.
        userReporter = new ReportPresenter(this);
        prefs = new SpUtils(this);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // TextUtils.equals accepts a null type, so a missing or unrecognised type shows no dialog
        // and leaves the activity open on its blank layout.
        if (TextUtils.equals(type, "question")) {
            String msg = intent.getStringExtra("msg");
            showQuestionDialog(msg);
        } else if (TextUtils.equals(type, "order")) {
            String msg = intent.getStringExtra("msg");
            showOrderDialog(msg);
        } else if (TextUtils.equals(type, "account")) {
            String msg = intent.getStringExtra("msg");
            showAccountDialog(msg);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.dialog_tip);
        // Registers the activity with the application-wide list kept by MyApplication.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

    }

    public final void showQuestionDialog(String msg) {
        // The user type is read once, when the dialog is built, not when the button is tapped;
        // "vistor" is used when nothing is stored.
        String userType = prefs.getString("USER_TYPE", "vistor");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        Intent intent = new Intent(CustomDialogActivity.this, MyQuestionActivity.class);
                        // Chooses the list mode for MyQuestionActivity: a stored type of "expert"
                        // sends "reply", and any other value, including "vistor", sends "ask".
                        if (TextUtils.equals(userType, "expert")) {
                            intent.putExtra("type", "reply");
                        } else {
                            intent.putExtra("type", "ask");
                        }
                        startActivity(intent);
                        dialog.dismiss();
                        // Finishing right after startActivity means the blank dialog host is not
                        // left behind the screen that was opened.
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        // With cancel turned off, the back key and outside taps do nothing, so the only way out is
        // a button that also finishes the activity.
        Dialog dialog = builder.create();
        //阻止取消对话框
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showOrderDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        Intent intent = new Intent(CustomDialogActivity.this, OrderActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        Dialog dialog = builder.create();
        //阻止取消对话框
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showAccountDialog(String msg) {
        //上报当前登录设备信息
        reportDevice();

        // The device report has already been sent before this dialog appears, so it happens
        // whether or not the user ever taps the button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        Dialog dialog = builder.create();
        //阻止取消对话框
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void reportDevice() {
        //当前登录用户id
        int currentUserId = prefs.getInt("USER_ID");
        //上报的设备唯一码
        String installationId = InstallationIdUtils.getInstallationId(this);
        //上报的设备代号
        String deviceNumber = Build.MODEL;
        // The user id falls back to whatever SpUtils.getInt returns when nothing is stored, and
        // the device code comes from Build.MODEL.
        userReporter.loadRecords(currentUserId, installationId, deviceNumber);
        // The loading indicator stays up until showCount or hideLoading calls hideLoading2.
        this.showLoading2();
    }


    @Override
    public void showCount() {
        // CountView callback that clears the signed-in state: ids and the admin flag go to 0,
        // USER_TYPE goes back to "vistor", names, password, phone and tokens go to empty strings,
        // and EXPIRE_TIME goes to 0.
        this.hideLoading2();
        //将保存的用户信息全部重置
        prefs.putInt2("USER_ID", 0);
        prefs.putString2("USER_NAME", "");
        prefs.putString2("USER_IMAGEHEAD", "");
        prefs.putString2("USER_TYPE", "vistor");
        prefs.putString2("USER_NICKNAME", "");
        prefs.putString2("USER_PASSWORD", "");
        prefs.putString2("USER_LOGIN_TYPE", "");
        prefs.putString2("USER_PHONE", "");
        prefs.putInt2("USER_ISADMIN", 0);
        prefs.putString2("ACCESS_TOKEN", "");
        prefs.putString2("REFRESH_TOKEN", "");
        prefs.putLong2("EXPIRE_TIME", 0L);
    }

    @Override
    public void hideLoading() {
        // Lets the presenter close the indicator that reportDevice opened without resetting the
        // stored user data.
        this.hideLoading2();
    }
}
