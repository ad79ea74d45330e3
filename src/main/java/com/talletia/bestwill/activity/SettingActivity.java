/*
 * Shows the settings screen, whose rows open the password, about, terms and feedback screens, plus
 * a dialog that either logs out of the current account or closes the whole app. onStart binds
 * XMPPService, and the connection callback stores it in xmppService so that a finished logout can
 * drop the XMPP link; onDestroy unbinds it. Logout runs on a worker thread: it calls the server
 * logout, clears the stored UUID and user info, ends any valid Tencent session and broadcasts
 * "bestwill.login". It then posts code 1 or 2 to handler, which closes the loading dialog and
 * shows the result toast.
 */
package com.talletia.bestwill.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.LoginThirdInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.SystemDatainterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.service.XMPPService;
import com.talletia.bestwill.widget.ConfirmDialog5;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;
import com.talletia.session.PayStateHolder;

/**
 * 各种设置
 */
public class SettingActivity extends TitleBaseActivity{
    private LinearLayout changePasswordLayout, weLayout, exitLayout, lawLayout, feedbackLayout;
    private TextView newPointView;
    private LoadingDialog progressDialog;
    /**
     * Set only in onServiceConnected, so it stays null until the bind from onStart completes; the
     * success branch of handler checks for null before disconnecting.
     */
    private XMPPService xmppService;
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only when the bound service hands back its XMPPService.LocalBinder,
            // which gives direct access to the service object.
            xmppService = ((XMPPService.LocalBinder) service).getService();
        }
    };


    /**
     * Receives the codes posted by the logout thread in showLogoutDialog: 1 after a completed
     * logout and 2 after an HttpException or LocalException. Both branches dismiss progressDialog,
     * which showLogoutDialog opened before starting the thread.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this,new HandlerHelper.HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                progressDialog.dismiss();
                if(xmppService != null){
                    xmppService.disconnect();
                }
                // Resetting the static payProductId drops payment state left by the account that
                // just logged out.
                PayStateHolder.payProductId = null;
                ToastUtil.show(SettingActivity.this, "退出成功", 1000);
            }
            if(msg.what == 2){
                progressDialog.dismiss();
                ToastUtil.show(SettingActivity.this, "退出失败", 1000);
            }
            if(msg.what == 3){
            }
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });

    private void bindXmppService() {
        Intent mService = new Intent(this, XMPPService.class);
        bindService(mService, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initViews() {

        changePasswordLayout = (LinearLayout)findViewById(R.id.ll_changepw);
        weLayout = (LinearLayout)findViewById(R.id.ll_we);
        exitLayout = (LinearLayout)findViewById(R.id.ll_exit);
        newPointView = (TextView)findViewById(R.id.new_point);
        lawLayout = (LinearLayout)findViewById(R.id.ll_law);
        feedbackLayout = (LinearLayout)findViewById(R.id.ll_yijianfangui);
        // The marker view is shown only while SystemDatainterface reports a pending version
        // update.
        if(SystemDatainterface.getVersionUpdate())
        {
            newPointView.setVisibility(View.VISIBLE);
        }
        else
        {
            newPointView.setVisibility(View.GONE);

        }
        // Created before any click listener is attached, so showLogoutDialog and handler always
        // find a dialog to show and dismiss.
        progressDialog = new LoadingDialog(SettingActivity.this);
        lawLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The application context only supplies the package for the target component; the
                // activity's own startActivity launches it.
                Intent intent = new Intent(BestWillApplication.getInstance(), ServiceTermsActivity.class);
                startActivity(intent);
            }
        });
        changePasswordLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Used as a login check: if getUUID throws LocalException, the catch skips
                    // startActivity, so the password screen opens only when a UUID is stored.
                    CommonDataInterface.getUUID();
                    Intent intent;
                    intent = new Intent(SettingActivity.this, ChangePassWordActivity.class);
                    startActivity(intent);
                } catch (LocalException e) {
                    e.printStackTrace();
                }
            }

        });
        weLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this,WeActivity.class);
                startActivity(intent);
            }
        });
        exitLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this,NewFeedBackActivity.class);
                startActivity(intent);
            }

        });

    }

    /**
     * 弹出对话框：退出当前账号或关闭应用
     */
    private void showLogoutDialog() {
        // Skipped when the activity is finishing, since a dialog cannot be attached to a window
        // that is going away.
        if (isFinishing()) return;

        // The confirm action logs out of the current account; the cancel action closes the app.
        new ConfirmDialog5(this, R.drawable.wo, R.drawable.tuichu2, "退出当前账号", "关闭高考e志愿",
                new ConfirmDialog5.OnConfirmListener() {

                    @Override
                    public void onConfirm() {
                        // With no stored UUID the user is told they are not logged in and no
                        // network call is made.
                        if (null == CommonDataInterface.getUUIDWithOutLogin()) {
                            ToastUtil.show(SettingActivity.this, "未登录！", 500);
                        } else {
                            NetworkUtil2.showLoadingDialog(progressDialog, SettingActivity.this);
                            // The logout request is a blocking network call, so it runs off the
                            // main thread; results come back only through handler.
                            new Thread() {

                                @Override
                                public void run() {
                                    try {
                                        // The server logout comes first: if it throws, the UUID
                                        // and user info are left untouched and code 2 is posted.
                                        NetInterface.getInstance().logOut(PersonDataInterface.getAccount(),
                                                CommonDataInterface.getUUID());
                                        CommonDataInterface.clearUUID();
                                        // An empty UserInfoEntity replaces the old one rather than
                                        // null, so readers of DataManager still get an object.
                                        DataManager.getInstance().setUserInfo(new UserInfoEntity());
                                        if (null != LoginThirdInterface.getmTencent()) {
                                            if (LoginThirdInterface.getmTencent().isSessionValid()) {
                                                LoginThirdInterface.getmTencent().logout(getApplicationContext());
                                            }
                                        }
                                        // Receivers registered for the "bestwill.login" action
                                        // learn that the login state changed.
                                        SettingActivity.this.sendBroadcast(new Intent("bestwill.login"));
                                        handler.sendEmptyMessage(1);

                                    } catch (HttpException e) {
                                        e.printStackTrace();
                                        handler.sendEmptyMessage(2);
                                    } catch (LocalException e) {
                                        // A LocalException from getAccount or getUUID is also
                                        // reported as a failed logout.
                                        handler.sendEmptyMessage(2);
                                    }

                                }
                            }.start();

                        }

                    }

                    @Override
                    public void onCancel() {
                        // Finishes MainActivity through its static instance, lets the analytics
                        // SDK save its session with onKillProcess, and then ends the process with
                        // System.exit(0); the analytics call must come before the exit.
                        MainActivity.getInstance().finish();
                        MobclickAgent.onKillProcess(SettingActivity.this);
                        System.exit(0);
                    }
                }).show();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.setting);
        setTitleText(getString(R.string.setting));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Pairs with bindXmppService in onStart.
        unbindService(serviceConnection);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindXmppService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onPageEnd here pair with onResume and onPageStart in onResume for the
        // analytics page timing.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SettingActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SettingActivity");
    }
}
