/*
 * Runs a password reset by SMS code. The user enters an 11-digit number starting with 1 and then
 * 3–9, confirms it in a dialog, and the SMS SDK sends a code. Submitting that code with a new
 * password typed twice asks the SDK to check the code. The SDK reports both outcomes through one
 * EventHandler, which only posts numeric message codes to handler, so all view changes happen in
 * handleMessage. An accepted code (message 2) starts a thread calling forgetPwd, which reports
 * back as message 0 or 1. A sent code (message 4) starts a Timer that posts message 10 every
 * second to drive the resend countdown.
 */
package com.talletia.bestwill.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.util.EditTextUtil;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends TitleBaseActivity {


    private EditText et_user_account;//手机号码
    /**
     * Used both to send and to submit the code, and shown in the confirm dialog; nothing in this
     * class changes it.
     */
    private String countryCode = "86";
    private EditText et_pwd;//密码
    private EditText et_pwd_again;
    private EditText checkNumber;
    private LoadingDialog loadingDialog;

    /**
     * 确认后发送验证短信
     *
     * @param phoneNumber 手机号码
     * @param country 国家代码
     */
    public void showConfirmPhoneDialog(final String phoneNumber, final String country) {
        // For phoneNumber 13812345678 and country 86, the dialog shows "+86 138 1234 5678".
        String phone = "+" + country + " " + formatPhoneNumber(phoneNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("确认手机号码");
        builder.setMessage("我们将发送验证码短信到这个号码:\n\n" + phone);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The number is trimmed only here; the confirm text above uses it untrimmed.
                SMSSDK.getVerificationCode(country, phoneNumber.trim());//发送验证码
                ToastUtil.show(RegistActivity.this, "验证码将于60秒内发送到你的手机上。。。", 1000);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // With cancelable off, back or an outside touch can't dismiss the dialog, so only the
        // positive button sends a code.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }


    /**
     * 格式化手机号码，从末尾起每四位插入一个空格
     *
     * @param phone 手机号码
     */
    private String formatPhoneNumber(String phone) {
        StringBuilder sb = new StringBuilder(phone);
        // Reversing first lets the spaces be counted from the last digit, so any short group ends
        // up at the front.
        sb.reverse();
        int len = sb.length();

        // len and count come from the unspaced length, and i steps by 5 to pass the space just
        // inserted. For 11 digits, count is 2 and spaces go in at reversed indices 4 and 9, giving
        // "138 1234 5678". With 8 digits, count is 1 and the result is "1234 5678"; with 4 digits,
        // count is 0 and no space is added.
        for (int i = 4, count = len / 5; i < len && count-- > 0; i += 5) {
            sb.insert(i, ' ');
        }
        sb.reverse();
        return sb.toString();
    }

    /**
     * Holds the trimmed code from the field at submit time, which is the code passed to
     * SMSSDK.submitVerificationCode.
     */
    private String verifyCode;
    /**
     * Set by both the get-code and submit clicks; the forgetPwd thread in case 2 uses the value
     * from the last submit.
     */
    private String phoneNumber;

    /**
     * Kept as a field so onDestroy can unregister the same instance that initViews registered.
     */
    private EventHandler eventHandler;

    private Button submitBtn;
    private TextView getCodeBtn;


    /**
     * 请求短信验证码
     *
     * @param phone 手机号码
     * @param code 国家代码
     */
    private void requestCode(String phone, String code) {
        // 先通过规则判断手机号，再通过sdk发送短信验证
        if (!Pattern.compile("^1[3-9]\\d{9}").matcher(phone).matches()) {
            // matches() requires the whole string to fit, so only 11 digits (1, then 3–9, then
            // nine more) reach the dialog; the get-code listener checks the same pattern before
            // calling this.
            ToastUtil.show(this, "手机号不匹配", 1000);
        } else {
            showConfirmPhoneDialog(phone, code);
        }
    }

    /**
     * 校验验证码
     *
     * @param result  请求状态
     * @param data 传递过来的数据
     */
    private void onSubmitCodeResult(int result, Object data) {
        // Success only posts message 2; the password reset itself starts in handleMessage case 2.
        if (result == SMSSDK.RESULT_COMPLETE) {
            handler.sendEmptyMessage(2);
        } else {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            try {
                // The SDK error message is parsed as JSON and its detail field is attached as
                // msg.obj, but case 12 shows a fixed string either way. If parsing throws
                // JSONException, message 12 is still posted, so the loading dialog is dismissed on
                // both branches.
                JSONObject json = new JSONObject(throwable.getMessage());
                final String des = json.optString("detail");
                handler.obtainMessage(12, des).sendToTarget();
            } catch (JSONException e) {
                SMSLog.getInstance().w(e);
                handler.sendEmptyMessage(12);
            }
        }

    }

    /**
     * 请求短信结果
     *
     * @param result 状态
     * @param data 传递的数据
     */
    private void onGetCodeResult(int result, Object data) {
        // The countdown that blocks resending starts only after a successful send, not when the
        // dialog is confirmed.
        if (result == SMSSDK.RESULT_COMPLETE) {
            handler.sendEmptyMessage(4);
            startCountdown();
        } else {
            ((Throwable) data).printStackTrace();
            handler.sendEmptyMessage(3);
        }
    }


    /**
     * 初始化控件及监听
     */
    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        et_user_account = (EditText) this.findViewById(R.id.et_user_account);
        EditTextUtil.setupPhoneInput(et_user_account);
        checkNumber = (EditText) this.findViewById(R.id.checkNumber);
        et_pwd = (EditText) this.findViewById(R.id.et_pwd);
        et_pwd.setHint(R.string.input_new_password);
        et_pwd_again = (EditText) this.findViewById(R.id.et_pwd_again);
        et_pwd_again.setHint(R.string.input_new_password_again);

        // Only dispatches on event type; the result methods it calls post message codes to handler
        // instead of touching views.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    onSubmitCodeResult(result, data);

                }
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    onGetCodeResult(result, data);

                }
            }
        };
        // Registered before any click can start an SDK request; onDestroy unregisters it so
        // results stop reaching this activity.
        SMSSDK.registerEventHandler(eventHandler);
        getCodeBtn = (TextView) findViewById(R.id.yanzheng);
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = EditTextUtil.getPhoneNumber(et_user_account);
                if (!phoneNumber.matches("^[1][3-9][0-9]{9}$")) {
                    ToastUtil.show(RegistActivity.this, getString(R.string.phoneNumber_error), 1000);
                } else {
                    requestCode(phoneNumber, countryCode);
                }

            }
        });
        submitBtn = (Button) findViewById(R.id.btn_login);
        submitBtn.setText(R.string.find_sure);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in a fixed order and stop at the first failure: phone pattern,
                // non-empty code, non-empty password, matching repeat, then a length of at least
                // 6.
                String phone = EditTextUtil.getPhoneNumber(et_user_account);
                if (!phone.matches("^[1][3-9][0-9]{9}$")) {
                    ToastUtil.show(RegistActivity.this, getString(R.string.phoneNumber_error), 1000);
                } else {
                    verifyCode = checkNumber.getText().toString().trim();
                    if (checkNumber.getText().toString().trim().length() == 0) {
                        ToastUtil.show(RegistActivity.this, getString(R.string.checkNumber_error), 1000);
                    } else {
                        final String pwd = et_pwd.getText().toString();
                        if (pwd.length() == 0) {
                            ToastUtil.show(RegistActivity.this, getString(R.string.err_pwd_null), 1000);

                        } else if (et_pwd_again.getText().toString().length() == 0 || !et_pwd_again.getText().toString().equals(pwd)) {
                            ToastUtil.show(RegistActivity.this, getString(R.string.err_pwd_diff), 1000);
                        } else if (et_pwd_again.getText().toString().length() < 6) {
                            // Length is tested only after the two fields are equal. So
                            // "12345"/"12345" gets the too-short toast, while "123456"/"123457"
                            // gets the mismatch toast.
                            ToastUtil.show(RegistActivity.this, getString(R.string.err_pwd_short), 1000);
                        }else {
                            // The loading dialog shown here is dismissed later by message 12, 0 or
                            // 1. phoneNumber is set to the number submitted for checking, so case
                            // 2 resets the password for that same number.
                            NetworkUtil2.showLoading(loadingDialog,RegistActivity.this);
                            phoneNumber = phone;
                            SMSSDK.submitVerificationCode(countryCode, phone, verifyCode);//提交验证码

                        }
                    }
                }

            }
        });


    }

    /**
     * Message codes: 0 reset done, 1 reset failed, 2 code accepted, 3 send failed, 4 code sent, 10
     * countdown tick, 12 code rejected.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingDialog.dismiss();
                    ToastUtil.show(RegistActivity.this, "验证通过，重置成功", 1000);
                    // Returns the entered phone digits to the caller with RESULT_OK before
                    // finishing.
                    Intent intent = new Intent();
                    intent.putExtra("phone", EditTextUtil.getPhoneNumber(et_user_account));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 1:
                    loadingDialog.dismiss();
                    ToastUtil.show(RegistActivity.this, getString(R.string.find_fail), 1000);
                    break;
                case 2:
                    // The password fields are re-read when the code is accepted, so the password
                    // sent is what the fields hold now, not what was checked at submit.
                    final String pwd = et_pwd.getText().toString();
                    if (pwd.length() == 0) {
                        ToastUtil.show(RegistActivity.this, getString(R.string.err_pwd_null), 1000);

                    } else if (et_pwd_again.getText().toString().length() == 0 || !et_pwd_again.getText().toString().equals(pwd)) {
                        ToastUtil.show(RegistActivity.this, getString(R.string.err_pwd_diff), 1000);
                    } else if (et_pwd_again.getText().toString().length() < 6) {
                        ToastUtil.show(RegistActivity.this, getString(R.string.err_pwd_short), 1000);
                    } else {
                        // forgetPwd runs off the main thread; its outcome returns as message 0 or
                        // 1 rather than touching views from this thread.
                        new Thread() {
                            public void run() {
                                try {
                                    NetInterface.getInstance().forgetPwd(phoneNumber, pwd);

                                    handler.sendEmptyMessage(0);
                                } catch (HttpException e) {
                                    // arg1 carries the HttpException code; case 1 shows a fixed
                                    // failure string without reading it.
                                    handler.obtainMessage(1, e.getCode(), 0).sendToTarget();
                                }
                            }
                        }.start();
                    }
                    break;
                case 4:
                    loadingDialog.dismiss();
                    ToastUtil.show(RegistActivity.this, getString(R.string.get_code_suc), 1000);
                    break;
                case 3:
                    loadingDialog.dismiss();
                    ToastUtil.show(RegistActivity.this, getString(R.string.get_code_fail), 1000);
                    break;
                case 10:
                    // The first tick fires immediately and takes 60 to 59, so the button shows "59
                    // 再次获取". The tick about 59 seconds later reaches 0, restores the button and
                    // resets the counter to 60 for the next send.
                    countdownFlag--;//自动减一

                    if (countdownFlag <= 0) {

                        getCodeBtn.setClickable(true);
                        getCodeBtn.setText("获取验证码");
                        countdownFlag = 60;
                        stopCountdown();//停止倒计时
                    } else {
                        getCodeBtn.setClickable(false);
                        getCodeBtn.setText(countdownFlag + " 再次获取");
                    }
                    break;

                case 12:
                    loadingDialog.dismiss();
                    ToastUtil.show(RegistActivity.this, getString(R.string.check_code_fail), 1000);
                    break;


            }
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });
    /**
     * Changed only inside handleMessage case 10; the Timer thread never touches it directly.
     */
    private int countdownFlag = 60;//读秒持续时间

    private Timer timer;//倒计时计时器

    /**
     * 开始计时
     */
    private void startCountdown() {
        // A new Timer is created for each successful send, and stopCountdown cancels the one held
        // in this field.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(10);//向handler发送消息

            }
        }, 0, 1000);

    }

    /**
     * 停止计时
     */
    private void stopCountdown() {
        timer.cancel();//取消当前计时器
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Page timing for "RegistActivity" runs from onResume to onPause.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("RegistActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("RegistActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.regist);
        setTitleText(getString(R.string.find_password));
        // Initialised before initViews registers the event handler and wires the buttons that call
        // the SDK.
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");//启动短信及验证码功能

        initViews();

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        if (loadingDialog != null) {
            // Dismisses a loading dialog still showing at destroy, for example while a reset
            // request is running.
            loadingDialog.dismiss();
        }
    }


}
