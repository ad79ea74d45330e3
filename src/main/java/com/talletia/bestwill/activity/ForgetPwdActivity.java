/*
 * Resets a forgotten password using a phone number, an SMS code and a new password.
 * FormTextWatcher restyles the submit and send-code buttons on every edit and keeps formFilled up
 * to date. sendCode checks the phone against a regex from resources, asks SmsPresenter for a code
 * and starts a 60-second countdown driven by countdownHandler. submitReset passes the phone and
 * code to SmsPresenter.verifyCode once all three fields are filled. The countdown lives in a
 * static field, so onDestroy resets it.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.ui.PhoneEditText;

import view.EmptyView;
import contract.ResetPasswordView;

import java.util.regex.Pattern;

import presenter.RegisterView;
import presenter.SmsPresenter;

import util.ToastUtils;

public class ForgetPwdActivity extends BaseActivity implements ResetPasswordView, EmptyView {
    public PhoneEditText phoneEdit;
    public EditText passwordEdit;
    public ImageButton eyeButton;
    public EditText codeEdit;
    public Button submitButton;
    public Button sendCodeButton;

    public boolean formFilled = false;
    /**
     * Static, so the value outlives this activity and is shared by every instance. It equals
     * countdownStart only when no countdown is running, which sendCode and FormTextWatcher both
     * test.
     */
    public static int countdown = 60;
    public final int countdownStart = 60;
    public boolean canSendCode = true;//是否可以发送验证码(防止倒计时未结束就快速点击)

    public RegisterView formPresenter;
    public SmsPresenter codePresenter;

    /**
     * Loaded from a string resource in initData; sendCode compiles it on each call.
     */
    public String phoneRegex;

    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 0 is one tick of about one second: sendCode posts the first at once,
            // taking 60 to 59, and each tick posts the next. The tick that finds 0, about 60
            // seconds after the click, restores the button, puts the counter back to 60 and allows
            // sending again.
            if (msg.what == 0) {
                if (countdown >= 1) {
                    countdown -= 1;
                    sendCodeButton.setText(countdown + "秒");
                    countdownHandler.sendEmptyMessageDelayed(0,1000);
                    canSendCode = false;
                }
                else {
                    sendCodeButton.setText("获取验证码");
                    sendCodeButton.setBackgroundResource(R.drawable.forget_pwd_activity_send_code_button);
                    sendCodeButton.setTextColor(Color.parseColor("#3B97FF"));
                    countdown = countdownStart;
                    canSendCode = true;
                }
            }
        }
    };

    @Override
    public void initData() {
        formPresenter = new RegisterView(this,this);
        codePresenter = new SmsPresenter(this);
        phoneRegex = getResources().getString(R.string.phone_regex);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_forget_pwd);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        phoneEdit.addTextChangedListener(new FormTextWatcher());
        codeEdit.addTextChangedListener(new FormTextWatcher());
        passwordEdit.addTextChangedListener(new FormTextWatcher());
    }

    @Override
    public void initViews() {
        phoneEdit = findViewById(R.id.forget_pwd_phone_edit);
        passwordEdit = findViewById(R.id.forget_pwd_password_edit);
        eyeButton = findViewById(R.id.forget_pwd_eye_button);
        codeEdit = findViewById(R.id.forget_pwd_code_edit);
        submitButton = findViewById(R.id.forget_pwd_submit_button);
        sendCodeButton = findViewById(R.id.forget_pwd_send_code_button);
    }

    public void clearPhone() {
        formPresenter.clearInput(phoneEdit);
    }

    public void sendCode() {
        // Both guards block a second request while a countdown is running.
        if (!canSendCode) return;
        if (countdown != countdownStart) return;
        String phone = phoneEdit.getPhoneText();
        // Only a matching number sends the SMS and starts the countdown; a mismatch shows a toast
        // and leaves the button ready.
        if (Pattern.compile(phoneRegex).matcher(phone).matches()) {
            codePresenter.sendSms(phone);
            sendCodeButton.setBackgroundResource(R.drawable.forget_pwd_activity_send_code_button_2);
            sendCodeButton.setTextColor(Color.parseColor("#757575"));
            // Posted without delay so the first tick shows the remaining seconds right away.
            countdownHandler.sendEmptyMessage(0);
        }
        else {
            ToastUtils.showShortToast("输入正确的手机号码");
        }
    }

    public void togglePasswordVisible() {
        formPresenter.toggleVisibility(passwordEdit,eyeButton);
    }

    public void submitReset() {
        // While any of the three fields is empty the tap does nothing; the new password is not
        // part of this call.
        if (formFilled) {
            codePresenter.verifyCode(phoneEdit.getPhoneText(),codeEdit.getText().toString().trim());
        }
    }

    public void back() {
        formPresenter.goBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_close_button:
                back();
                break;
            case R.id.forget_pwd_delete_phone_button:
                clearPhone();
                break;
            case R.id.forget_pwd_send_code_button:
                sendCode();
                break;
            case R.id.forget_pwd_eye_button:
                togglePasswordVisible();
                break;
            case R.id.forget_pwd_submit_button:
                submitReset();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResetDone(String message) {
        ToastUtils.showShortToast(message);
        finish();
    }

    @Override
    public void showEmpty() {
        // Hands the digits from phoneEdit and the trimmed password to the form presenter for
        // validation.
        formPresenter.validateInput(phoneEdit.getPhoneText(),passwordEdit.getText().toString().trim());
    }

    /**
     * Each field gets its own instance, but every instance recomputes the state from all three
     * fields, so it does not matter which field changed.
     */
    public class FormTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (phoneEdit.getText().length() > 0 && passwordEdit.getText().length() > 0 && codeEdit.getText().length() > 0) {
                submitButton.setBackgroundResource(R.drawable.forget_pwd_activity_submit_button);
                formFilled = true;
            }
            else {
                submitButton.setBackgroundColor(Color.parseColor("#c5c5c5"));
                formFilled = false;
            }

            // The send-code button looks active only when a phone has been typed and no countdown
            // is running. This styling does not block sendCode, which has its own guards.
            if (phoneEdit.getText().length() > 0 && countdown == countdownStart) {
                sendCodeButton.setBackgroundResource(R.drawable.forget_pwd_activity_send_code_button);
                sendCodeButton.setTextColor(Color.parseColor("#3B97FF"));
            }
            else {
                sendCodeButton.setBackgroundResource(R.drawable.forget_pwd_activity_send_code_button_2);
                sendCodeButton.setTextColor(Color.parseColor("#757575"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler stops touching this activity's views, and resets the
        // static counter so the next instance can send at once.
        countdownHandler.removeCallbacksAndMessages(null);
        countdown = 60;
    }
}
