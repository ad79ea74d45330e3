/*
 * Teacher login screen that prefills the phone field with the last remembered name, checks input
 * on the login click, runs the expert login on a worker thread and reports back to messageHandler
 * with code 0 (success, user entity in obj), 1 (HTTP error code in arg1) or 2 (other failure or no
 * network). On success the handler broadcasts "bestwill.login", may open the profile reminder,
 * starts XMPPService, records the entered name and finishes. onDestroy writes that name to the
 * default shared preferences only after a successful login, so the next visit prefills it.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.util.EditTextUtil;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.service.XMPPService;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.util.ClientUtils;
import com.talletia.common.ResultChecker;

/**
 * 教师登录界面
 */
public class IsTeacherActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * Filled by loadLastLoginName before initViews reads it for the prefill, replaced with the
     * entered number after a successful login, and saved in onDestroy.
     */
    private String lastLoginName = null;
    private EditText userNameInput;
    private EditText passwordInput;
    private Button loginButton;
    private Button registerButton;
    private TextView forgetPasswordText;
    private LoadingDialog loadingDialog;

    // 标记，是否登录成功
    private boolean shouldSaveLogin = false;

    /**
     * Receives the results posted from the login thread, so the dialog, toasts and navigation are
     * handled here; the callback's isCancelled always answers false.
     */
    HandlerHelper.SafeHandler messageHandler = new HandlerHelper.SafeHandler(
            this, new HandlerHelper.HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                loadingDialog.dismiss();
                sendBroadcast(new Intent("bestwill.login"));

                // obj may be null; then the reminder check is skipped but the service start and
                // finish still run.
                UserInfoEntity userInfo = (UserInfoEntity) msg.obj;
                if (userInfo != null) {
                    // Only a remind value of 1 opens TeacherProfileAlertActivity; this screen
                    // still finishes right after starting it.
                    if (userInfo.getRemind() == 1) {
                        // 提醒
                        Intent intent = new Intent(IsTeacherActivity.this,
                                TeacherProfileAlertActivity.class);
                        startActivity(intent);
                    }
                }
                startService(new Intent(IsTeacherActivity.this, XMPPService.class));
                // Re-read through getPhoneNumber, the same form sent to expertLogin, so the saved
                // name matches the one that logged in.
                lastLoginName = EditTextUtil.getPhoneNumber(userNameInput);
                // Tells onDestroy to persist lastLoginName; a failed or abandoned attempt leaves
                // the previously saved name untouched.
                shouldSaveLogin = true;
                finish();
                break;
            case 1:
                loadingDialog.dismiss();
                // Code 10002 gets the local user_null text; every other code is turned into a
                // message by ResultChecker.getErrorMessage.
                if (msg.arg1 == 10002) {
                    ToastUtil.show(IsTeacherActivity.this, getString(R.string.user_null), 1000);
                } else {
                    ToastUtil.show(IsTeacherActivity.this,
                            ResultChecker.getErrorMessage(msg.arg1), 1000);
                }
                break;
            // Only hides the dialog and then falls into default's break; the no-network path has
            // already shown its own toast.
            case 2:
                loadingDialog.dismiss();
            default:
                break;
            }
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });

    /**
     * 加载最后一个登录时的用户名
     */
    private void loadLastLoginName() {
        SharedPreferences preference = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Fallback chain: a saved LOCAL_TEACHER_LOGIN_NAME wins, else KEY_MODEL_TEACHER_NAME, else
        // null. For example, with only KEY_MODEL_TEACHER_NAME stored, that value becomes
        // lastLoginName.
        String lastModelName = preference.getString(
                "KEY_MODEL_TEACHER_NAME", null);
        lastLoginName = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("LOCAL_TEACHER_LOGIN_NAME",
                        lastModelName);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        loadingDialog = new LoadingDialog(this);

        userNameInput = (EditText) findViewById(R.id.et_user_name);
        EditTextUtil.setupPhoneInput(userNameInput);
        // A null or empty name leaves the field blank instead of writing an empty phone text.
        if (!TextUtils.isEmpty(lastLoginName)) {
            EditTextUtil.setPhoneText(userNameInput, lastLoginName);
        }
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget);

        // 监听所有的点击事件
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
    }

    @Override
    public void onBack() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_login:
            // 登录
            if (EditTextUtil.getPhoneNumber(userNameInput).length() == 0) {
                ToastUtil.show(this,getString(R.string.err_username_null), 1000);
            } else if (passwordInput.getText().toString().length() == 0) {
                ToastUtil.show(this,getString(R.string.err_pwd_null), 1000);
            } else {
                // The network is checked before the dialog opens, so with no network no thread is
                // started.
                if (NetworkUtil2.isNetworkAvailable()) {
                    NetworkUtil2.showLoading(loadingDialog, this);
                    // 网络连接可用
                    new Thread() {
                        @Override
                        public void run() {
                            // 生成临时UUID
                            String uuid = CommonDataInterface.generateUUID();
                            // The device id goes to expertLogin with the credentials; the UUID
                            // generated above is kept only if the login and the user save both
                            // succeed.
                            String imei = ClientUtils
                                    .getDeviceId(BestWillApplication
                                            .getInstance());
                            try {

                                UserInfoEntity userInfo = NetInterface_Expert
                                        .expertLogin(
                                                EditTextUtil
                                                        .getPhoneNumber(userNameInput),
                                                passwordInput.getText()
                                                        .toString(), imei);
                                // The user info and UUID are stored before message 0 is posted, so
                                // the handler and later screens see them; if a save throws, the
                                // catch posts 1 or 2 instead of 0.
                                PersonDataInterface.saveUserinfo(userInfo);
                                // 验证成功保存UUID
                                CommonDataInterface.saveUUID(uuid);
                                messageHandler.obtainMessage(0, userInfo)
                                        .sendToTarget();

                            } catch (Exception exception) {

                                // Only an HttpException posts what 1 with its code. Other
                                // exceptions post what 2.
                                if (exception instanceof com.talletia.bestwilldata.exception.HttpException) {
                                    int code = ((com.talletia.bestwilldata.exception.HttpException) exception)
                                            .getCode();
                                    messageHandler.obtainMessage(1, code, 0)
                                            .sendToTarget();
                                } else {
                                    messageHandler.sendEmptyMessage(2);
                                }
                            }
                        }
                    }.start();
                } else {
                    // 网络连接不可用
                    ToastUtil.show(BestWillApplication.getInstance(),
                            this.getString(R.string.networ_unable), 1000);
                    // Goes through the handler's case 2 so the dialog handling is the same as for
                    // a failed request.
                    messageHandler.sendEmptyMessage(2);
                }
            }
            break;
        case R.id.btn_register:
            // 注册
            startActivity(new Intent(this, RegisterTeacherActivity.class));
            break;

        case R.id.tv_forget:
            // 忘记密码
            startActivity(new Intent(new Intent(this, RegistActivity.class)));
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and title are set before initViews, which looks up views in this layout.
        setContentLayout(R.layout.activity_is_teacher);
        this.setTitleText(this.getString(R.string.teacher_login));
        // 加载最后登录一个用户名
        loadLastLoginName();
        // 初始化所有的View
        initViews();
    }

    @Override
    protected void onDestroy() {
        // commit writes the name synchronously before the activity is torn down.
        if (shouldSaveLogin) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(
                            "LOCAL_TEACHER_LOGIN_NAME",
                            lastLoginName).commit();
        }
        super.onDestroy();
        // Closes the loading dialog if it is still open when the activity goes away.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Analytics page tracking, paired with onResume under the same page name.
    	com.umeng.analytics.MobclickAgent.onPause(this);
    	com.umeng.analytics.MobclickAgent.onPageEnd("IsTeacherActivity");
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	com.umeng.analytics.MobclickAgent.onResume(this);
    	com.umeng.analytics.MobclickAgent.onPageStart("IsTeacherActivity");
    }

}
