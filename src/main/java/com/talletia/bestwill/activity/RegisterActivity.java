/*
 * Runs the phone-number registration screen. Three text fields and an agreement checkbox decide
 * whether the register button is enabled, the send-code button starts a 60-second countdown, and a
 * successful registration is saved as the local login session. Text watchers and the checkbox
 * listener recompute canRegister on every change. The send-code click checks the number, asks
 * SmsPresenter to send a code and starts the handler ticks. The register click only asks for the
 * code to be verified, while showEmpty submits the registration and RegisterPresenter answers
 * through showRegisterResult or showMessage. The counter and the send-code button are static, so
 * every instance of this screen shares them until onDestroy resets the counter.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Register;
import com.talletia.bestwill.service.AccessTokenTimeOutService;
import com.talletia.bestwill.ui.PhoneEditText;

import event.FormRefreshEvent;
import org.greenrobot.eventbus.EventBus;
import presenter.RegisterPresenter;
import presenter.SmsPresenter;
import util.ActivityStack;
import util.InstallationIdUtils;
import util.SpUtils;
import util.StringUtils;
import util.ToastUtils;
import view.EmptyView;
import view.RegisterView;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements RegisterView, EmptyView {
    public SmsPresenter smsPresenter;
    public Button registerButton;
    public EditText passwordEdit;
    public PhoneEditText phoneEdit;
    public EditText codeEdit;


    public RegisterPresenter registerPresenter;

    /**
     * Static so that the static accessors and the handler can reach it without an instance; it
     * points at whichever button initViews assigned last.
     */
    @SuppressLint("StaticFieldLeak")
    public static Button codeButton;   //发短信按钮

    public final int countdownTotal = 60;    //倒计时秒数
    /**
     * Equals countdownTotal only when no countdown is running; onSendCodeClicked and InputWatcher
     * both test for that value before treating sending as possible.
     */
    public static int countdownSeconds = 60;   //剩余倒计时秒数

    public CheckBox agreeCheckBox; //同意协议的checkbox
    public ImageButton togglePasswordButton;

    /**
     * Written only through setCanRegister, from the input watchers and the checkbox listener;
     * onRegisterClicked reads it.
     */
    public boolean canRegister = false;    //标记“注册”按钮是否可以点击
    /**
     * Cleared by each running countdown tick and set again when the count finishes;
     * onSendCodeClicked returns early while it is false.
     */
    public boolean canSendCode = true;    //标记“发送验证码”按钮是否可以点击

    /**
     * Each message with what 0 is one countdown tick. Trace: the click's immediate tick turns 60
     * into 59, the tick about 59 seconds later shows 0秒, and the next one finds 0 and restores the
     * button's text, background and color.
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (countdownSeconds >= 1) {
                    countdownSeconds -= 1;

                    //直接设置button的text显示秒数
                    codeButton.setText(countdownSeconds + "秒");
                    // Reposting itself every second keeps the count going; onDestroy removes
                    // pending ticks so none touch the button after the screen is gone.
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    canSendCode = false;
                } else {
                    codeButton.setText("获取验证码");
                    codeButton.setBackgroundResource(R.drawable.btn_send_code);
                    codeButton.setTextColor(Color.parseColor("#3B97FF"));

                    // Restoring the full value lets the send-code checks pass again for the next
                    // request.
                    countdownSeconds = countdownTotal;  //重新赋值
                    canSendCode = true;
                }
            }
        }
    };

    /**
     * @return 返回还剩多少秒
     */
    public static int getCountdown() {
        return countdownSeconds;
    }

    /**
     * 设置倒计时多少秒
     */
    public static int setCountdown(int num) {
        // The assignment expression returns the new value and no range is enforced; any value
        // other than countdownTotal makes onSendCodeClicked return early.
        return countdownSeconds = num;
    }

    /**
     * 减少指定秒钟
     */
    public static int decreaseCountdown(int num) {
        // Can go below zero; the handler decrements only while the value is at least 1 and treats
        // anything lower as finished, resetting it to countdownTotal.
        return countdownSeconds -= num;
    }

    public static Button getCodeButton() {
        return codeButton;
    }


    @Override
    public void initViews() {
        // initListeners and the handler dereference these fields, so they must be assigned before
        // either runs.
        phoneEdit = findViewById(R.id.et_phone);
        codeButton = findViewById(R.id.btn_code);
        passwordEdit = findViewById(R.id.et_password);
        togglePasswordButton = findViewById(R.id.toggle_password);
        codeEdit = findViewById(R.id.et_code);
        registerButton = findViewById(R.id.btn_register);
        agreeCheckBox = findViewById(R.id.checkbox);
    }

    @Override
    public void initData() {
        registerPresenter = new RegisterPresenter(this, this);
        smsPresenter = new SmsPresenter(this);
    }

    @Override
    public void initListeners() {
        passwordEdit.addTextChangedListener(new InputWatcher());
        phoneEdit.addTextChangedListener(new InputWatcher());
        codeEdit.addTextChangedListener(new InputWatcher());

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rule as InputWatcher: all three fields non-empty and the box checked.
                // Repeated here because ticking the box changes no text, so no watcher would fire.
                if (getPhoneEdit().getText().length() > 0 && getPasswordEdit().getText().length() > 0 && getCodeEdit().getText().length() > 0 && getAgreeCheckBox().isChecked()) {
                    getRegisterButton().setBackgroundResource(R.drawable.full_btn_shape);
                    setCanRegister(true);
                } else {
                    getRegisterButton().setBackgroundColor(Color.parseColor("#c5c5c5"));
                    setCanRegister(false);
                }
            }
        });
    }

    private EditText getCodeEdit() {
        return codeEdit;
    }

    private EditText getPasswordEdit() {
        return passwordEdit;
    }

    private PhoneEditText getPhoneEdit() {
        return phoneEdit;
    }

    private CheckBox getAgreeCheckBox() {
        return agreeCheckBox;
    }

    private Button getRegisterButton() {
        return registerButton;
    }


    /**
     * One instance per field; every edit reruns both checks below.
     */
    public class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            /*
             * 1.监听填写密码、验证码、手机号中的变化 2.改变按钮状态
             */
            if (getPhoneEdit().getText().length() > 0 && getPasswordEdit().getText().length() > 0 && getCodeEdit().getText().length() > 0 && getAgreeCheckBox().isChecked()) {
                getRegisterButton().setBackgroundResource(R.drawable.full_btn_shape);
                setCanRegister(true);
            } else {
                getRegisterButton().setBackgroundColor(Color.parseColor("#c5c5c5"));
                setCanRegister(false);
            }
            // Uses the phone digits from getPhoneText and the literal 60, equal to countdownTotal,
            // so the button looks active only when a number is typed and no countdown runs. This
            // only recolors; the actual gate is in onSendCodeClicked.
            if (getPhoneEdit().getPhoneText().length() > 0 && getCountdown() == 60) {
                getCodeButton().setBackgroundResource(R.drawable.btn_send_code);
                getCodeButton().setTextColor(Color.parseColor("#3B97FF"));
            } else {
                getCodeButton().setBackgroundResource(R.drawable.btn_send_code_not);
                getCodeButton().setTextColor(Color.parseColor("#C5C5C5"));
            }
        }
    }

    @Override
    public void showEmpty() {
        // The registration request goes out here rather than in onRegisterClicked, sending the
        // phone digits, the trimmed password and the installation id.
        registerPresenter.submitRegister(phoneEdit.getPhoneText(), passwordEdit.getText().toString().trim(), InstallationIdUtils.getInstallationId(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_back:
                back();
                break;
            case R.id.clear_phone:
                clearPhone();
                break;

            case R.id.btn_code:
                onSendCodeClicked();
                break;

            case R.id.toggle_password:
                togglePasswordVisibility(passwordEdit, togglePasswordButton);
                break;

            case R.id.tv_server://用户服务协议
                openServiceAgreement();
                break;

            // Opens the same document as openServiceAgreement.
            case R.id.tv_clause:
                Intent intentClause = new Intent(this, DetailsActivity.class);
                intentClause.putExtra("type", "url");
                intentClause.putExtra("url", ServerHost.url("https://docs.example/document/%E9%AB%98%E8%80%83e%E5%BF%97%E6%84%BF%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html"));
                startActivity(intentClause);
                break;

            case R.id.tv_law://法律声明
                Intent intent = new Intent(this, DetailsActivity.class);
                intent.putExtra("type", "url");
                intent.putExtra("url", ServerHost.url("http://docs.example/document/法律声明.html"));
                startActivity(intent);
                break;

            case R.id.btn_register:
                onRegisterClicked();
                break;

            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Calls hideLoading2 before the toast, as showRegisterResult does.
        hideLoading2();
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showRegisterResult(Register response, String password) {
        // Closes the AchievementListActivity found on the activity stack before storing the
        // session.
        ActivityStack.getInstance().finishActivity(ActivityStack.getInstance()
                .getActivity(AchievementListActivity.class));
        SpUtils spUtils = new SpUtils(this);
        hideLoading2();
        spUtils.putInt2("USER_ID", response.getUserId());
        spUtils.putString2("USER_NAME", response.getName());
        spUtils.putString2("USER_IMAGEHEAD", response.getHeadImageUrl());
        // A null or empty nickname falls back to the placeholder 昵称.
        if (response.getNickName() != null && !TextUtils.equals("", response.getNickName())) {
            spUtils.putString2("USER_NICKNAME", response.getNickName());
        } else {
            spUtils.putString2("USER_NICKNAME", "昵称");
        }
        // The password is stored as an empty string, not the password argument.
        spUtils.putString2("USER_PASSWORD", "");
        spUtils.putString2("USER_LOGIN_TYPE", "phone");
        // When the response has no cellphone, the account name is stored as the phone.
        if (StringUtils.isBlank(response.getCellphone())) {
            spUtils.putString2("USER_PHONE", response.getName());
        } else {
            spUtils.putString2("USER_PHONE", response.getCellphone());
        }
        String students = response.getStudents();
        // Origin is written only for a real value; null, empty and 不限 leave any earlier stored
        // value untouched.
        if (students != null && !TextUtils.equals(students, "") && !TextUtils.equals(students, "不限")) {
            spUtils.putString2("STUDENTS_ORIGIN", students);
        }
        spUtils.putString2("USER_TYPE", response.getToken().getRole());
        // Any isAdmin other than 1 is stored as 0, for example 2 becomes 0.
        if (response.getIsAdmin() == 1) {
            spUtils.putInt2("USER_ISADMIN", 1);
        } else {
            spUtils.putInt2("USER_ISADMIN", 0);
        }
        spUtils.putString2("REFRESH_TOKEN", response.getToken().getRefreshToken());
        spUtils.putString2("ACCESS_TOKEN", response.getToken().getAccessToken());
        spUtils.putLong2("EXPIRE_TIME", response.getToken().getExpireTime());
        // Any exception from starting the token-expiry service is swallowed, so the remaining
        // steps still run.
        try {
            /*token过期提示服务*/
            startService(new Intent(this, AccessTokenTimeOutService.class));
        } catch (Exception ignored) {
        }
        // Listeners on the event bus learn that the login state changed, and the calling screen
        // receives RESULT_OK.
        EventBus.getDefault().post(new FormRefreshEvent(FormRefreshEvent.LOGIN_STATE_CHANGED));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because countdownSeconds is static, skipping this reset after leaving mid-count would
        // leave the next register screen with, say, 30 left and no ticks to finish it, so its
        // send-code button would stay blocked.
        countdownHandler.removeCallbacksAndMessages(null); //移除所有消息及Runnable
        countdownSeconds = countdownTotal;  //重置倒计时
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent as a pair.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 设置是否可以点击
     */
    private boolean setCanRegister(boolean canRegister) {
        this.canRegister = canRegister;
        return canRegister;
    }

    /**
     * 清空电话号码
     */
    public void clearPhone() {
        registerPresenter.clearText(phoneEdit);
    }

    /**
     * 发送验证码
     */
    public void onSendCodeClicked() {
        // Both guards must pass: no tick running, and the counter back at its full value.
        if (!canSendCode) return;
        if (countdownSeconds != countdownTotal) return;

        // Optional +86 or 86 prefix, then 1, a second digit from 3 to 9, and nine more digits. For
        // example, 13000000000 passes, while 12000000000 fails on its second digit.
        String regex = "^((\\+86)|(86))?[1][3456789][0-9]{9}$";
        String phoneNumber = phoneEdit.getPhoneText();
        if (!Pattern.compile(regex).matcher(phoneNumber).matches()) {
            Toast.makeText(RegisterActivity.this, "输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            smsPresenter.sendSms(phoneNumber);
            codeButton.setBackgroundResource(R.drawable.btn_send_code_not);    //设置背景
            codeButton.setTextColor(Color.parseColor("#C5C5C5"));
            // The first tick is immediate, so the button shows 59秒 right after the click; the
            // countdown starts without waiting for any result from sendSms.
            countdownHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 点击注册操作
     */

    public void onRegisterClicked() {
        if (!agreeCheckBox.isChecked()) {
            ToastUtils.showShortToast("请勾选我同意《服务协议》和隐私政策");
        }
        // Verification is requested only while canRegister holds; the registration itself is
        // submitted separately from showEmpty.
        if (canRegister) {
            smsPresenter.verifyCode(phoneEdit.getPhoneText(), codeEdit.getText().toString().trim());
        }
    }

    /**
     * 密码是否可见
     *
     * @param passwordView 输入框
     * @param toggleButton 按钮
     */
    public void togglePasswordVisibility(EditText passwordView, ImageButton toggleButton) {
        registerPresenter.bindPasswordToggle(passwordEdit, togglePasswordButton);
    }

    public final void openServiceAgreement() {
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("type", "url");
        intent.putExtra("url", ServerHost.url("https://docs.example/document/%E9%AB%98%E8%80%83e%E5%BF%97%E6%84%BF%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html"));
        startActivity(intent);
    }

    public void back() {
        // Closing the screen is left to the presenter.
        registerPresenter.close();
    }

    @Override
    public void initLayout() {
        // Adds this activity to the application's list as soon as the layout is set.
        setContentView(R.layout.activity_register);
        MyApplication.getInstance().addActivity(this);
    }
}
