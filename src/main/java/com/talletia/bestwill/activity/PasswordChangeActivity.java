/*
 * Lets a user set a new password after confirming an SMS code sent to the phone number stored in
 * preferences. The code button starts a 60-second countdown run by countdownHandler. Its state
 * (countdownSeconds and codeButton) is static, so every instance shares it until onDestroy resets
 * it. The submit button only asks SmsPresenter to verify the code; the save itself starts from the
 * showEmpty callback, which hashes the password and hands it to SettingsPresenter. The onPageStart
 * callback shows a success popup over a dimmed window and closes the screen after 1.5 seconds.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import presenter.SettingsPresenter;
import presenter.SmsPresenter;

import view.EmptyView;
import view.PageStatusView;

import util.Md5Utils;
import util.SpUtils;

/**
 * 重置密码
 */
public class PasswordChangeActivity extends BaseActivity implements PageStatusView, EmptyView {

    public ImageButton backButton;
    public TextView phoneTextView;
    public EditText codeEditText;
    /**
     * Static so that the static getCodeButton accessor used by the countdown handler can reach it;
     * it holds the button of the most recently initialised instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static Button codeButton;
    public EditText passwordEditText;
    public ImageButton eyeButton;
    public Button submitButton;
    public String phoneNumber;
    public SettingsPresenter changePresenter;
    public SmsPresenter smsPresenter;
    public SpUtils preferences;

    /**
     * 重发验证码倒计时
     */
    public static int countdownSeconds = 60;


    /**
     * 倒计时处理器
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is one tick, and it is posted again one second later while the count is at
            // least 1. Starting at 60, the first tick shows "59秒" and the tick at 1 shows "0秒".
            // The tick at 0 then restores the button's text, background and colour, resets the
            // count to 60 and allows requests again, so a full cycle is 61 ticks, about 60
            // seconds.
            if (msg.what == 0) {
                if (getCountdown() >= 1) {
                    decrementCountdown(1);
                    getCodeButton().setText(getCountdown() + "秒");
                    getCountdownHandler(PasswordChangeActivity.this).sendEmptyMessageDelayed(0, 1000);
                    codeEnabled = false;
                } else {
                    getCodeButton().setText("获取验证码");
                    getCodeButton().setBackgroundResource(R.drawable.button_login_enable);
                    getCodeButton().setTextColor(Color.parseColor("#3B97FF"));
                    setCountdown(60);
                    codeEnabled = true;
                }
            }
        }
    };
    /**
     * Second guard for requestSmsCode: it is cleared on every countdown tick and set again only
     * when the countdown finishes.
     */
    public boolean codeEnabled = true;

    @Override
    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_btn);
        phoneTextView = (TextView) findViewById(R.id.phone_number_tv);
        codeEditText = (EditText) findViewById(R.id.code_et);
        codeButton = (Button) findViewById(R.id.code_btn);
        passwordEditText = (EditText) findViewById(R.id.password_et);
        eyeButton = (ImageButton) findViewById(R.id.eye_btn);
        submitButton = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    public void onPageStart() {
        // Removes the loading indicator started in submitNewPassword, then dims the window to 60%
        // opacity behind the success popup.
        hideLoading2();
        setWindowAlpha(0.6f);
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_modification_successful, null, true);
        PopupWindow popupWindow = new PopupWindow(layout, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(layout);
        // The empty drawable background together with outside-touchable lets a tap outside dismiss
        // the popup, and the dismiss listener then restores full opacity.
        popupWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(passwordEditText, Gravity.CENTER, 0, 0);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyWindowAlpha(PasswordChangeActivity.this, 1f);
            }
        });

        // The screen finishes 1.5 seconds after the popup appears, whether or not the user has
        // dismissed it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    public void initData() {
        preferences = new SpUtils(PasswordChangeActivity.this);
        phoneNumber = preferences.getString("USER_PHONE", "");
        // Only an 11-character number is masked and shown: "12345678901" becomes "123****8901" by
        // replacing indices 3 to 6. Any other length, including the empty default, leaves the text
        // view unchanged.
        if (phoneNumber.length() == 11) {
            StringBuilder phone = new StringBuilder(phoneNumber);
            phone.replace(3, 7, "****");
            phoneTextView.setText(phone.toString());
        }
        changePresenter = new SettingsPresenter(this, this);
        smsPresenter = new SmsPresenter(this);
    }

    /**
     * Changes the opacity of the whole activity window: 0.6 to dim the screen behind the popup,
     * 1.0 to restore it.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    @Override
    public void initListeners() {
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_password_change2);
        MyApplication.getInstance().addActivity(this);
    }


    /**
     * 提交新密码
     */
    public final void submitNewPassword() {
        // Rejects a trimmed password shorter than 6 characters with a toast; no upper limit or
        // character rule is checked here.
        String password = passwordEditText.getText().toString().trim();
        if (password.length() < 6) {
            Toast.makeText(PasswordChangeActivity.this, "密码格式错误，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the MD5 digest is sent. The request also carries the stored avatar, the phone
        // number as "name" and the nickname, each defaulting to an empty string, so the profile is
        // saved along with the password.
        password = Md5Utils.md5(password);
        HashMap<String, String> map = new HashMap<>(4);
        map.put("headImageUrl", preferences.getString("USER_IMAGEHEAD", ""));
        map.put("name", preferences.getString("USER_PHONE", ""));
        map.put("nickName", preferences.getString("USER_NICKNAME", ""));
        map.put("pwd", password);
        changePresenter.saveSettings(map);
        showLoading2();
    }


    /**
     * 验证验证码
     */
    public final void verifyCode() {
        String code = codeEditText.getText().toString().trim();
        // Only starts verification; the password is saved later in showEmpty, not here.
        smsPresenter.verifyCode(phoneNumber,code);
    }

    /**
     * 获取验证码
     */
    public void requestSmsCode() {
        // Taps are ignored silently unless codeEnabled is true and the countdown is back at its
        // idle value of 60.
        if (!codeEnabled) return;
        if (getCountdown() != 60) return;
        // Accepts an optional "+86" or "86" prefix followed by 11 digits that start with 1 and a
        // second digit from 3 to 9. An empty stored phone fails the match and shows the toast.
        Pattern pattern = Pattern.compile("^((\\+86)|(86))?[1][3456789][0-9]{9}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        if (matcher.matches()) {
            //获取验证码
            smsPresenter.sendSms(phoneNumber);

            codeButton.setBackgroundResource(R.drawable.button_countdown);
            codeButton.setTextColor(Color.parseColor("#757575"));
            countdownHandler.sendEmptyMessage(0);
        } else {
            Toast.makeText(PasswordChangeActivity.this, "输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 点击眼睛图标事件
     */
    public final void togglePasswordVisible() {
        int type = passwordEditText.getInputType();
        // Switches only between exactly these two input types; any other type is left as it is,
        // though the cursor is still moved.
        if (type == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        //移动光标
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    @Override
    public void showEmpty() {
        // The EmptyView callback is reused as the trigger that saves the new password.
        submitNewPassword();
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view against the stored references. The code button is compared
        // through the static accessor, so it matches the latest initialised instance's button.
        if (v == backButton) {
            finish();
        } else if (v == getCodeButton()) {
            requestSmsCode();
        } else if (v == eyeButton) {
            togglePasswordVisible();
        } else if (v == submitButton) {
            verifyCode();
        }
    }

    /**
     * The countdown accessors are static so the anonymous handler can share one count; a value
     * other than 60 means a countdown is running.
     */
    public static int getCountdown() {
        return countdownSeconds;
    }

    public static int setCountdown(int countdown) {
        return countdownSeconds = countdown;
    }

    public static int decrementCountdown(int i) {
        countdownSeconds = countdownSeconds - i;
        return countdownSeconds;
    }

    public static Button getCodeButton() {
        return codeButton;
    }

    public static Handler getCountdownHandler(PasswordChangeActivity passwordChangeActivity) {
        return passwordChangeActivity.countdownHandler;
    }

    public static void applyWindowAlpha(PasswordChangeActivity passwordChangeActivity, float alpha) {
        passwordChangeActivity.setWindowAlpha(alpha);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler stops updating the static button, and resets the
        // shared count so a new instance can request a code at once.
        countdownHandler.removeCallbacksAndMessages(null);
        countdownSeconds = 60;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports page pause and resume to Umeng analytics so it can time the page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPageEnd() {
        hideLoading2();
    }
}
