/*
 * Runs a screen that binds a phone number to an account after SMS verification. Edits to the
 * phone, password and code fields re-run one watcher that decides whether submit and send-code
 * look active. sendSmsCode checks the number, asks SmsPresenter for a code and starts a one-second
 * Handler countdown. submitBind sends the code to SmsPresenter for checking, showEmpty sends the
 * bind request through SearchPresenter, and onBindSuccess saves the returned login data in
 * SpUtils, posts a refresh event and finishes. The countdown value and the send button are static,
 * so onDestroy must reset them.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Login;
import com.talletia.bestwill.service.AccessTokenTimeOutService;
import com.talletia.bestwill.ui.PhoneEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import event.FormRefreshEvent;
import org.greenrobot.eventbus.EventBus;

import presenter.SearchPresenter;
import presenter.SmsPresenter;

import util.InstallationIdUtils;
import util.SpUtils;

import view.BindView;
import view.EmptyView;

public class BindPhoneActivity extends BaseActivity implements BindView, EmptyView {
    // countdown state is static, shared across instances; reset on destroy
    public static int countdownSeconds = 60;
    /**
     * Static, so each new instance's initViews replaces it, and the countdown Handler always
     * writes to the latest button.
     */
    public static Button sendCodeButton;
    
    public ImageButton clearPhoneButton;
    
    public PhoneEditText phoneInput;
    public EditText passwordInput;
    public EditText codeInput;
    public ImageButton togglePasswordButton;
    public Button submitButton;
    
    /**
     * Set false on each countdown tick and true again when the countdown ends or the error text is
     * clicked.
     */
    public boolean canSendCode = true;
    /**
     * Recomputed by the watcher after every edit; submitBind does nothing while it is false.
     */
    public boolean canSubmit = false;
    public final int countdownStart = 60;
    public SearchPresenter bindPresenter;
    public ImageButton backButton;
    public TextView errorText;
    public LinearLayout errorLayout;
    /**
     * Falls back to 0 when the launching Intent has no userId extra.
     */
    public int userId;
    public String loginType;
    public SpUtils appPrefs;
    /**
     * Written by showEmpty from the error text's visibility at the moment of the request.
     */
    public boolean errorVisible;
    public SmsPresenter smsCodePresenter;
    
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_bind_phone);
        MyApplication.getInstance().addActivity(this);
    }
    
    @Override
    public void initViews() {
        backButton = findViewById(R.id.bind_back_button);
        phoneInput = findViewById(R.id.phone_input);
        sendCodeButton = findViewById(R.id.send_code_button);
        passwordInput = findViewById(R.id.password_input);
        togglePasswordButton = findViewById(R.id.toggle_password_button);
        codeInput = findViewById(R.id.code_input);
        submitButton = findViewById(R.id.submit_button);
        clearPhoneButton = findViewById(R.id.clear_phone_button);
        errorText = findViewById(R.id.error_text);
        errorLayout = findViewById(R.id.error_layout);
    }
    
    @Override
    public void initData() {
        appPrefs = new SpUtils(this);
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 0);
        loginType = intent.getStringExtra("loginType");
        bindPresenter = new SearchPresenter(this, this);
        smsCodePresenter = new SmsPresenter(this);
    }
    
    @Override
    public void initListeners() {
        // One watcher class serves all three fields, so an edit to any of them re-checks the whole
        // form.
        passwordInput.addTextChangedListener(new PhoneTextWatcher());
        phoneInput.addTextChangedListener(new PhoneTextWatcher());
        codeInput.addTextChangedListener(new PhoneTextWatcher());
    }
    
    public class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // A visible error text makes the password a required field as well; otherwise only
            // phone and code must be non-empty.
            if (errorText.getVisibility() == View.VISIBLE) {
                if (phoneInput.getText().length() > 0 && passwordInput.getText().length() > 0 && codeInput.getText().length() > 0) {
                    submitButton.setBackgroundResource(R.drawable.mm_btn);
                    canSubmit = true;
                } else {
                    submitButton.setBackgroundColor(Color.parseColor("#c5c5c5"));
                    canSubmit = false;
                }
            } else {
                if (phoneInput.getText().length() > 0 && codeInput.getText().length() > 0) {
                    submitButton.setBackgroundResource(R.drawable.mm_btn);
                    canSubmit = true;
                } else {
                    submitButton.setBackgroundColor(Color.parseColor("#c5c5c5"));
                    canSubmit = false;
                }
            }
            
            // The send button looks active only when a number is typed and no countdown is
            // running, which means countdownSeconds is still 60.
            if (phoneInput.getPhoneText().length() > 0 && countdownSeconds == 60) {
                sendCodeButton.setBackgroundResource(R.drawable.send_code_btn);
                sendCodeButton.setTextColor(Color.parseColor("#3B97FF"));
            } else {
                sendCodeButton.setBackgroundResource(R.drawable.mm_btn_code_b);
                sendCodeButton.setTextColor(Color.parseColor("#C5C5C5"));
            }
        }
    }
    
    public final void submitBind() {
        // An early return keeps a tap on a greyed button from sending anything.
        if (!canSubmit) {
            return;
        }
        smsCodePresenter.verifyCode(phoneInput.getPhoneText(), codeInput.getText().toString().trim());
    }
    
    public final void sendSmsCode() {
        if (!canSendCode) {
            return;
        }
        // Blocks a second send while the countdown ticks, even if canSendCode has not yet been set
        // false by the first Handler message.
        if (countdownSeconds != 60) {
            return;
        }
        
        String phoneNumber = phoneInput.getPhoneText();
        // Optional +86 or 86 prefix, then 11 digits starting with 1 and a second digit from 3 to
        // 9. For example, 13812345678 matches, but 12812345678 fails on its second digit.
        Pattern phonePattern = Pattern.compile("^((\\+86)|(86))?[1][3456789][0-9]{9}$");
        Matcher phoneMatcher = phonePattern.matcher(phoneNumber);
        if (phoneMatcher.matches()) {
            smsCodePresenter.sendSms(phoneNumber);
            sendCodeButton.setBackgroundResource(R.drawable.mm_btn_code_b);
            sendCodeButton.setTextColor(Color.parseColor("#C5C5C5"));
            // Sent with no delay, so the first tick drops the counter to 59 at once.
            countdownHandler.sendEmptyMessage(0);
        } else {
            Toast.makeText(this, "输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }
    
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (countdownSeconds >= 1) {
                    countdownSeconds -= 1;
                    sendCodeButton.setText(countdownSeconds + "秒");
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    canSendCode = false;
                } else {
                    sendCodeButton.setText("获取验证码");
                    sendCodeButton.setBackgroundResource(R.drawable.send_code_btn);
                    sendCodeButton.setTextColor(Color.parseColor("#3B97FF"));
                    countdownSeconds = 60;
                    canSendCode = true;
                }
            }
        }
    };
    
    public final void togglePasswordVisibility() {
        int inputType = passwordInput.getInputType();
        // Swaps only between the visible-password type and the text-password type; any other input
        // type is left as it is.
        if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Puts the cursor back at the end of the text after the input type changes.
        passwordInput.setSelection(passwordInput.getText().length());
    }
    
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == clearPhoneButton) {
            // Clearing the phone field also fires the watcher, which greys submit and send-code
            // again.
            phoneInput.setText(null);
        } else if (view == sendCodeButton) {
            sendSmsCode();
        } else if (view == togglePasswordButton) {
            togglePasswordVisibility();
        } else if (view == submitButton) {
            submitBind();
        } else if (view == errorText) {
            // Dismissing the error cancels any pending tick and restores the send button and
            // counter, so a new code can be requested at once.
            errorText.setVisibility(View.GONE);
            errorLayout.setVisibility(View.INVISIBLE);
            countdownHandler.removeMessages(0);
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setBackgroundResource(R.drawable.send_code_btn);
            sendCodeButton.setTextColor(Color.parseColor("#3B97FF"));
            countdownSeconds = 60;
            canSendCode = true;
            
            if (errorText.getVisibility() == View.VISIBLE) {
                if (phoneInput.getText().length() > 0 && passwordInput.getText().length() > 5 && codeInput.getText().length() > 0) {
                    submitButton.setBackgroundResource(R.drawable.mm_btn);
                    canSubmit = true;
                } else {
                    submitButton.setBackgroundColor(Color.parseColor("#c5c5c5"));
                    canSubmit = false;
                }
            } else {
                if (phoneInput.getText().length() > 0 && codeInput.getText().length() > 5) {
                    submitButton.setBackgroundResource(R.drawable.mm_btn);
                    canSubmit = true;
                } else {
                    submitButton.setBackgroundColor(Color.parseColor("#c5c5c5"));
                    canSubmit = false;
                }
            }
        }
    }
    
    @Override
    public void onRequestFailed(String error) {
        // Ends the loading indicator and shows the error message from the presenter as a short
        // toast.
        hideLoading2();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void showEmpty() {
        int schoolId = appPrefs.getInt("BIND_EXPERT_ID");
        // When no origin is stored, the default text passed to the presenter is "广东".
        String studentType = appPrefs.getString("STUDENTS_ORIGIN", "广东");
        // Whether the error text is showing is passed along with the request and kept in
        // errorVisible.
        boolean hasError = errorText.getVisibility() == View.VISIBLE;
        errorVisible = hasError;
        
        String phone = phoneInput.getPhoneText();
        String password = passwordInput.getText().toString().trim();
        String installationId = InstallationIdUtils.getInstallationId(this);
        
        // Only a positive stored id is passed on; zero or a negative value such as -1 goes out as
        // 0.
        if (schoolId > 0) {
            bindPresenter.searchWithFilters(phone, password, installationId, userId, loginType, schoolId, studentType, hasError);
        } else {
            bindPresenter.searchWithFilters(phone, password, installationId, userId, loginType, 0, studentType, hasError);
        }
    }
    
    @Override
    public void onBindSuccess(Login login, String password, String phone) {
        hideLoading2();
        SpUtils spUtils = new SpUtils(this);
        // The phone is saved on every success, even when the account fields below are skipped.
        spUtils.putString2("USER_PHONE", phone);
        
        // The profile and token are rewritten only when the returned user differs from the stored
        // USER_ID. For the same user, only the phone changes before the event is posted.
        if (spUtils.getInt("USER_ID") != login.getUserId()) {
            spUtils.putInt2("USER_ID", login.getUserId());
            spUtils.putString2("USER_NAME", login.getName());
            spUtils.putString2("USER_IMAGEHEAD", login.getHeadImageUrl());
            String nickname = login.getNickName();
            // A null or empty nickname is saved as the fixed label "昵称".
            if (nickname == null || TextUtils.equals("", nickname)) {
                nickname = "昵称";
            }
            spUtils.putString2("USER_NICKNAME", nickname);
            spUtils.putString2("USER_PASSWORD", "");
            spUtils.putString2("USER_LOGIN_TYPE", "phone");
            
            String students = login.getStudents();
            // The stored origin stays unchanged when the returned value is null, empty or "不限".
            if (students != null && !TextUtils.equals(students, "") && !TextUtils.equals(students, "不限")) {
                spUtils.putString2("STUDENTS_ORIGIN", students);
            }
            
            // Stored as exactly 1 or 0, so any admin value other than 1 counts as 0.
            if (login.getIsAdmin() == 1) {
                spUtils.putInt2("USER_ISADMIN", 1);
            } else {
                spUtils.putInt2("USER_ISADMIN", 0);
            }
            
            Login.TokenBean tokenBean = login.getToken();
            // The token is saved only when the bean and all three of its strings are non-null. The
            // refresh service starts only in that case, and any exception from startService is
            // swallowed.
            if (tokenBean != null && tokenBean.getRole() != null && tokenBean.getRefreshToken() != null && tokenBean.getAccessToken() != null) {
                spUtils.putString2("USER_TYPE", tokenBean.getRole());
                spUtils.putString2("REFRESH_TOKEN", tokenBean.getRefreshToken());
                spUtils.putString2("ACCESS_TOKEN", tokenBean.getAccessToken());
                spUtils.putLong2("EXPIRE_TIME", tokenBean.getExpireTime());
                try {
                    startService(new Intent(this, AccessTokenTimeOutService.class));
                } catch (Exception ignored) {
                }
            }
        }
        // Listeners learn the login state changed, and the caller gets RESULT_OK before this
        // screen closes.
        EventBus.getDefault().post(new FormRefreshEvent(FormRefreshEvent.LOGIN_STATE_CHANGED));
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the Handler stops touching the static button after this screen is
        // gone. The static counter goes back to 60 so the next instance starts with sending
        // allowed.
        countdownHandler.removeCallbacksAndMessages(null);
        countdownSeconds = 60;
    }
}
