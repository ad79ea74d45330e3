/*
 * Changes the account password. The save button reads the old, new and confirm fields and checks
 * them in a fixed order: old password length and spaces, then new password length, spaces and
 * match with the confirmation. The first failing check shows its toast and stops. When all pass
 * and the network is available, a worker thread calls NetInterface.updatePwd with the stored
 * account and the current UUID. The result goes to handler, which shows success and closes the
 * screen, or shows failure and leaves it open so the user can try again.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

/**
 * 修改密码相关类
 * 
 * @package_name com.talletia.bestwill.activity
 */
public class ChangePassWordActivity extends TitleBaseActivity {
    String account;
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private Button saveButton;

    /**
     * Filled on the main thread in onClick before the worker starts; the worker reads oldPassword
     * and newPassword from here.
     */
    private String oldPassword;
    private String newPassword, confirmPassword;

    /**
     * Code 1 means updatePwd returned normally: toast, then finish. Code 2 means either exception
     * was caught: toast only, and the fields keep their text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.show(ChangePassWordActivity.this, "修改密码成功", 1000);
                finish();
            } else if (msg.what == 2) {
                ToastUtil.show(ChangePassWordActivity.this, "修改密码失败", 1000);
            }
        }
    };

    /**
     * 初始化控件
     *
     * @param 无
     * @return 无
     */
    public void initViewsAndListeners() {
        oldPwdEdit = (EditText) findViewById(R.id.et_inputpassword);
        newPwdEdit = (EditText) findViewById(R.id.et_inputnewpw);
        confirmPwdEdit = (EditText) findViewById(R.id.et_inputnewpwagain);
        saveButton = (Button) findViewById(R.id.save);
        // The layout's button text is replaced here with the confirm string.
        saveButton.setText(R.string.find_sure);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                account = PersonDataInterface.getAccount();
                // Values are taken as typed, without trimming, so a leading or trailing space
                // fails the space checks below.
                oldPassword = oldPwdEdit.getText().toString();
                newPassword = newPwdEdit.getText().toString();
                confirmPassword = confirmPwdEdit.getText().toString();
                if (oldPassword == null) {
                    ToastUtil.show(ChangePassWordActivity.this, getString(R.string.input_oldpwd), 1000);
                } else if (oldPassword.length() < 6 || oldPassword.contains(" ")) {
                    ToastUtil.show(ChangePassWordActivity.this, getString(R.string.err_oldpwd_short), 1000);
                } else {
                    if (newPassword == null) {
                        ToastUtil.show(ChangePassWordActivity.this, getString(R.string.input_newpwd), 1000);
                    } else if (newPassword.length() < 6) {
                        ToastUtil.show(ChangePassWordActivity.this, getString(R.string.err_pwd_short), 1000);
                    } else if (newPassword.contains(" ")) {
                        ToastUtil.show(ChangePassWordActivity.this, getString(R.string.err_newpwd_short), 1000);
                    } else if (!newPassword.equals(confirmPassword)) {
                        ToastUtil.show(ChangePassWordActivity.this, getString(R.string.input_nosaame_pwd), 1000);
                    } else {
                        // All checks passed; without a network the request is not sent and only a
                        // toast is shown.
                        if (NetworkUtil2.isNetworkAvailable() == true) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The account is read again from PersonDataInterface here,
                                        // with the old and new passwords taken from the fields
                                        // above.
                                        NetInterface.getInstance().updatePwd(PersonDataInterface.getAccount(), oldPassword,
                                                newPassword, CommonDataInterface.getUUID());
                                        // Posting from the worker sends the UI work to the
                                        // main-thread handler.
                                        handler.sendEmptyMessage(1);
                                    } catch (HttpException e) {
                                        // Both exception types lead to the same failure code 2.
                                        e.printStackTrace();
                                        handler.sendEmptyMessage(2);
                                    } catch (LocalException e) {
                                        handler.sendEmptyMessage(2);
                                    }
                                }
                            }).start();
                        } else {
                            // Shown on the main thread directly; the handler is not involved.
                            ToastUtil.show(ChangePassWordActivity.this, getString(R.string.networ_unable), 1000);
                        }
                    }
                }
            }
        });
    }

    /**
     * 重写返回处理
     *
     * @param 无
     * @return 无
     */
    @Override
    public void onBack() {
        finish();
    }

    /**
     * 初始化界面
     *
     * @param savedInstanceState
     * @return 无
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentLayout must come before initViewsAndListeners so the findViewById lookups find
        // the layout's views.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.changepassword);
        setTitleText(getString(R.string.modify_pwd));
        initTitleBar();
        initViewsAndListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and page end pair with the resume and page start in onResume.
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("ChangePassWordActivity");
    }

    ;

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("ChangePassWordActivity");
    }

    ;
}
