/*
 * Registers a new account by phone number after SMS verification. The get-code button checks the
 * number, asks for confirmation, and then requests an SMS. SMS results come back through the
 * registered event handler and reach the main handler as message codes: 4 or 5 for sending a code,
 * then 6, 7 or 12 for verifying one. Code 6 starts the server registration on a worker thread, and
 * it ends in 0 for success, which returns the phone to the caller, or 1 for failure. A timer sends
 * code 10 each second to count down on the get-code button.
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

public class NewRegisterActivity extends TitleBaseActivity {

	private EditText phoneInput,pwdAgainInput,pwdInput,codeInput;
	private TextView getCodeButton;
	private Button loginButton;
	private EventHandler smsEventHandler;
	private Timer countdownTimer;
	/**
	 * Seconds left before the get-code button is enabled again; it is reset to 60 when the
	 * countdown ends.
	 */
	private int countdownSeconds = 60;
	private String countryCode = "86";

	private LoadingDialog loadingDialog;
	/**
	 * phone is set when the get-code button is clicked, and password when the register button
	 * passes its checks; the registration thread reads both later.
	 */
	private String phone,password;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.new_regist);
		setTitleText(getString(R.string.regist));
		loadingDialog = new LoadingDialog(this);

		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY","YOUR_SMSSDK_APP_SECRET");

		initViews();
	}

	@Override
	public void onBack() {
		finish();
	}

	/**
	 * The switch ends with a shared loading-dialog dismiss, so each code, including the countdown
	 * ticks, closes the dialog.
	 */
	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this,new HandlerHelper.HandlerCallback() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					com.umeng.analytics.MobclickAgent.onEvent(NewRegisterActivity.this, "student_register");

					loadingDialog.dismiss();
					ToastUtil.show(NewRegisterActivity.this, getString(R.string.regist_suc), 1000);
					Intent intent=new Intent();
					intent.putExtra("phone",phone);
					setResult(RESULT_OK, intent);
					finish();

					break;
				case 1:
					// A server error code of 5 is shown as the user-already-exists message; any
					// other code gives the generic failure toast.
					if (msg.arg1 == 5) {//已经存在
						ToastUtil.show(NewRegisterActivity.this, getString(R.string.user_exist), 1000);
					} else {
						ToastUtil.show(NewRegisterActivity.this, getString(R.string.regist_fail), 1000);
					}
					break;
				case 4:

					ToastUtil.show(NewRegisterActivity.this, "获取验证码成功", 2000);

					break;

				case 5:
					ToastUtil.show(NewRegisterActivity.this, "获取验证码失败", 1000);
					break;
				// Reached only after the SMS code is verified; the account is then created with
				// the stored phone, password and country code.
				case 6:
					//进行注册数据获取
					if (NetworkUtil2.isNetworkAvailable()) {
						new Thread() {
							@Override
							public void run() {
								try {
									NetInterface.getInstance().regist(phone, password,countryCode, "");
									handler.sendEmptyMessage(0);
								} catch (HttpException e) {
									// The HttpException code goes out as arg1 so case 1 can tell
									// an existing user from other failures.
									handler.obtainMessage(1, e.getCode(), 0).sendToTarget();
								}
							}

						}.start();
					} else {
						ToastUtil.show(NewRegisterActivity.this, getString(R.string.networ_unable), 1000);
					}
					break;

				case 7:
					ToastUtil.show(NewRegisterActivity.this, "验证码错误或失效，验证失败！", 1000);
					break;

				// The first tick fires at once, so the button shows 59 right after the code is
				// sent; at 0 the button is enabled again and the timer is cancelled.
				case 10:
					countdownSeconds--;
					if (countdownSeconds <= 0) {
						getCodeButton.setClickable(true);
						getCodeButton.setText("获取验证码");
						countdownSeconds = 60;
						// 取消定时器
						stopCountdown();
					} else {
						getCodeButton.setClickable(false);
						getCodeButton.setText(countdownSeconds + " 再次获取");
					}
					break;
				case 12:
					ToastUtil.show(NewRegisterActivity.this, "验证码失败，请检测网络或重试！", 1000);
					break;
				default:
					break;
			}
			loadingDialog.dismiss();

		}

		@Override
		public boolean isCancelled() {
			return false;
		}
	});

	/**
	 * On success this moves on to registration through code 6. On failure the SDK error's message
	 * is parsed as JSON, and its "detail" field goes with code 7; a message that is not JSON gives
	 * code 12 instead.
	 */
	private void onVerifyResult(int result, Object data) {
		if (result == SMSSDK.RESULT_COMPLETE) {
			handler.sendEmptyMessage(6);
		} else {
			loadingDialog.dismiss();
			String strCode = "";
			((Throwable)data).printStackTrace();
			Throwable gg=(Throwable)data;
			try {

				JSONObject object = new JSONObject(gg.getMessage());
				String des =  object.optString("detail");
				handler.obtainMessage(7,des).sendToTarget();

			} catch (JSONException e) {
				SMSLog.getInstance().w(e);
				strCode = e.toString();
				handler.obtainMessage(12, strCode).sendToTarget();
			}
		}
	}


	/**
	 * Groups the digits from the right in fours by working on the reversed string. For example,
	 * "13812345678" reversed gets spaces at 4 and 9, and reversing again gives "138 1234 5678".
	 * The loop bound is the original length, so later inserts do not extend it.
	 */
	private String spacePhoneDigits(String phone) {
		StringBuilder builder = new StringBuilder(phone);
		builder.reverse();
		int len = builder.length();
		for (int i = 4; i < len; i += 5) {
			builder.insert(i, ' ');
		}
		builder.reverse();
		return builder.toString();
	}

	/**
	 * Only a successful send starts the countdown, so a failed request leaves the button
	 * clickable.
	 */
	private void onSendCodeResult(int result, Object data) {
		if (result == SMSSDK.RESULT_COMPLETE) {
			// 发送短信成功
			handler.sendEmptyMessage(4);
			// 启动计时
			startCountdown();
		} else {
			((Throwable)data).printStackTrace();
			handler.sendEmptyMessage(5);
		}
	}

	/**
	 * code is the country code, not a verification code.
	 */
	private void checkPhoneAndSend(String phone, String code) {
		// 对手机格式进行验证
		String regex = "^1[3-9]\\d{9}";
		// Same rule as the click handler's check: 11 digits starting with 1 and then 3 to 9.
		if (!Pattern.compile(regex).matcher(phone).matches()) {
			ToastUtil.show(NewRegisterActivity.this, "手机号不匹配", 1000);
		} else {
			confirmPhoneDialog(phone, code);
		}
	}

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.et_phone_number);
		EditTextUtil.setupPhoneInput(phoneInput);
		codeInput = (EditText) findViewById(R.id.checkNumber);
		pwdInput = (EditText) findViewById(R.id.et_pwd);
		pwdAgainInput = (EditText) findViewById(R.id.et_pwd_again);
		// The SDK reports both code sending and code verification through this one callback, and
		// the event type routes each to its result method.
		smsEventHandler = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE)  {
					System.out.println("我被执行了");
					onVerifyResult(result, data);
				}
				if (event==SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					onSendCodeResult(result, data);
				}
			}

		};
		// 注册回调监听接口
		SMSSDK.registerEventHandler(smsEventHandler);

		getCodeButton = (TextView) findViewById(R.id.yanzheng);
		getCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored in the field, so this number is the one used for verification and
				// registration later.
				phone = EditTextUtil.getPhoneNumber(phoneInput);
				if (!phone.matches("^[1][3-9][0-9]{9}$")) {
					ToastUtil.show(NewRegisterActivity.this, getString(R.string.phoneNumber_error), 1000);
				} else if (NetworkUtil2.isNetworkAvailable()) {
					checkPhoneAndSend(phone, countryCode);
				} else {
					ToastUtil.show(NewRegisterActivity.this, R.string.networ_unable, 2000);
				}

			}
		});
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String phoneNumber = EditTextUtil.getPhoneNumber(phoneInput);
				if (!phoneNumber.matches("^[1][3-9][0-9]{9}$")) {
					ToastUtil.show(NewRegisterActivity.this, getString(R.string.phoneNumber_error), 1000);
				} else {
					String yanzhengma = codeInput.getText().toString().trim();

					if (yanzhengma.length() == 0) {
						ToastUtil.show(NewRegisterActivity.this, getString(R.string.checkNumber_error), 1000);
					} else {
						password = pwdInput.getText().toString();
						if (password.length() == 0) {
							ToastUtil.show(NewRegisterActivity.this, getString(R.string.err_pwd_null), 1000);
						} else {
							// Passwords are checked in order, each with its own toast: first that
							// one is entered, then that both entries match, then that there are at
							// least 6 characters.
							if ((pwdAgainInput.getText().toString().length() == 0)
									|| (!pwdAgainInput.getText().toString().equals(password))) {
								ToastUtil.show(NewRegisterActivity.this, getString(R.string.err_pwd_diff), 1000);
							} else {
								if (pwdAgainInput.getText().toString().length() < 6) {
									ToastUtil.show(NewRegisterActivity.this, getString(R.string.err_pwd_short), 1000);
								} else {
									// 可以提交注册的信息了
									NetworkUtil2.showLoading(loadingDialog, NewRegisterActivity.this);

									// The code is checked against the phone stored when the code
									// was requested, not phoneNumber read in this click.
									SMSSDK.submitVerificationCode(countryCode, phone, yanzhengma);

								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Sends code 10 every 1000 ms starting at once; the handler counts down and cancels the timer.
	 */
	private void startCountdown() {
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(10);
			}
		}, 0, 1000);
	}

	private void stopCountdown() {
		countdownTimer.cancel();
	}


	public void confirmPhoneDialog(final String phone, final String code) {

		// Built as the plus sign, the country code, then the spaced digits, for example "+86 138
		// 1234 5678".
		final String formattedPhone = "+" + code + " " + spacePhoneDigits(phone);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确认手机号码");
		builder.setMessage("我们将发送验证码短信到这个号码:\n\n" + formattedPhone);

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 通知服务器发送短信
				SMSSDK.getVerificationCode(code, phone.trim());
				ToastUtil.show(NewRegisterActivity.this, "验证码将于60秒内发送到你的手机上。。。", 1000);

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// Not cancelable, so the user must choose confirm or cancel before the SMS is requested.
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops SDK callbacks to a destroyed screen, and the timer is cancelled only
		// if a countdown was ever started.
		SMSSDK.unregisterEventHandler(smsEventHandler);
		if (countdownTimer != null) {
			stopCountdown();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Analytics page timing is closed here and opened again in onResume under the same page
		// name.
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("NewRegisterActivity");
	}


	@Override
	protected void onResume(){
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("NewRegisterActivity");
	}

}
