/*
 * Sends a gift of money to a chat contact passed in as the "contactUser" extra. On start it
 * fetches binding info for the logged-in user and the contact through the ActivityCallback pair
 * execute and onComplete, and uses it to prefill name and phone. The send button checks amount,
 * name and phone in turn. A background thread then asks PayInterface for a pay id and posts it to
 * handler4, which opens NowPayActivity. When that returns RESULT_OK, the checked values go back to
 * this screen's caller and the screen finishes.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.BindingInterface;
import com.talletia.bestwill.datainterface.PayInterface;
import com.talletia.bestwill.datainterface.res.BindingInformationsResponse;
import com.talletia.bestwill.util.EditTextUtil;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.InputValidator;
import com.talletia.bestwilldata.util.StringUtil;
import com.talletia.bestwill.view.CircleImageView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.util.ErrorLogger;

public class SendRedPackgeActivity extends UIBackActivity implements ActivityCallback {
	private TextView nameText, sendButton;// 联系人昵称 提交按钮
	private EditText moneyEditText, messageEditText, userNameEditText, phoneEditText;// 金额
	// 留言 用户名 手机号
	private CircleImageView avatarImage;// 头像
	/**
	 * Read from the intent in initTitleBar; initViews7 dereferences it right away, so the caller
	 * must supply it.
	 */
	private XMPPContactUser contactUser;// 用户信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendredpackage);
		initTitleBar();
		initViews7();
	}

	private void initTitleBar() {
		setTitle("送心意");
		// Created here, before initViews7 wires the send button, so the dialog exists before a
		// send can start.
		progressDialog3 = new LoadingDialog(this);
		contactUser = (XMPPContactUser) getIntent().getSerializableExtra("contactUser");
		// Starts the binding lookup: execute does the work and onComplete handles the result.
		loadData((ActivityCallback) this);
	}

	/**
	 * 初始化View
	 */
	private void initViews7() {
		avatarImage = (CircleImageView) findViewById(R.id.touxiang);
		nameText = (TextView) findViewById(R.id.tv_name);
		moneyEditText = (EditText) findViewById(R.id.et_money);
		messageEditText = (EditText) findViewById(R.id.et_liuyan);
		userNameEditText = (EditText) findViewById(R.id.et_name);
		phoneEditText = (EditText) findViewById(R.id.et_tel);
		// After this setup the number is read with EditTextUtil.getPhoneNumber rather than
		// getText.
		EditTextUtil.setupPhoneInput(phoneEditText);
		sendButton = (TextView) findViewById(R.id.tv_redbutton);
		nameText.setText(contactUser.getNickname());
		ImageLoader.displayImage(contactUser.getPicUrl(), avatarImage, new DisplayImageOptions.Builder(), null,
				null);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendRedPacket();
			}
		});
	}

	/**
	 * 姓名和电话均未填写时用绑定信息填充
	 *
	 * @param userName  用户姓名
	 * @param phoneText 电话号码
	 */
	private void fillFieldsFromBinding(String userName, String phoneText) {
		// Fills only when both fields are still empty, so anything typed before the lookup
		// finished is kept. Each value is applied only if it is non-empty.
		if (userNameEditText.getText().length() == 0 && phoneEditText.getText().length() == 0) {

			if (!StringUtil.isEmpty(userName)) {
				userNameEditText.setText(userName);
			}
			if (!StringUtil.isEmpty(phoneText)) {
				phoneEditText.setText(phoneText);
			}
		}
	}

	/**
	 * 提交后生成打赏id
	 */
	private void sendRedPacket() {
		String s = moneyEditText.getText().toString().trim();
		if ("".equals(s) || s == null) {
			ToastUtil.show(SendRedPackgeActivity.this, "请输入你的心意", 1000);
		} else {
			try {
				// A non-number such as "abc" becomes 0, fails the range check below, and so gets
				// the same toast as an out-of-range amount.
				amount = Double.parseDouble(s);
			} catch (NumberFormatException e) {
				amount = 0;
			}
			// Both ends are exclusive: 0 and 100000 are rejected, while 0.01 and 99999.99 pass.
			if (amount >= 100000 || amount <= 0) {
				ToastUtil.show(SendRedPackgeActivity.this, "你输入金额应该在0-100000元之间", 1000);
			} else {
				// Stored in fields rather than locals so the worker thread and onActivityResult
				// read the same values.
				userName = userNameEditText.getText().toString().trim();
				String errorStr = InputValidator.validateName(userName);
				if (errorStr != null) {
					ToastUtil.show(SendRedPackgeActivity.this, errorStr, 1000);
				} else {
					phone = EditTextUtil.getPhoneNumber(phoneEditText);
					String phoneErrorStr = InputValidator.validatePhone(phone);
					if (phoneErrorStr != null) {
						ToastUtil.show(SendRedPackgeActivity.this, phoneErrorStr, 1000);
					} else {
						// Reached only after amount, name and phone have all passed. The message
						// is filtered but not checked, so it may be empty.
						message = NetworkUtil2.filterMessage(messageEditText.getText().toString().trim());
						if (NetworkUtil2.isNetworkAvailable()) {
							NetworkUtil2.showLoading(progressDialog3, SendRedPackgeActivity.this);
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										// Runs off the main thread. The response string goes to
										// handler4 as message 3, and any exception becomes message
										// 2.
										String responseStr = PayInterface.getPayIdByReward(DataManager
												.getInstance().getUserInfo().getId(), amount, ErrorLogger.buildUserId("", contactUser
												.getUsername()), message, userName, phone);
										handler4.obtainMessage(3, responseStr).sendToTarget();
									} catch (Exception e) {
										e.printStackTrace();
										handler4.sendEmptyMessage(2);
									}
								}
							}).start();
						} else {
							ToastUtil.show(SendRedPackgeActivity.this, getString(R.string.networ_unable),
									1000);
						}
					}
				}
			}
		}
	}

	private BindingInformationsResponse bindingInfo;

	@Override
	public boolean execute() throws Exception {
		// Stores the lookup result in bindingInfo for onComplete to read; an exception from the
		// lookup propagates to the caller of execute.
		UserInfoEntity loginEntity = DataManager.getInstance().getUserInfo();
		bindingInfo = BindingInterface.getBindingInterface().getBindingInformationsResponse
				(loginEntity.getId(), ErrorLogger.buildUserId("", contactUser.getUsername()));
		return false;
	}

	@Override
	public void onComplete(Exception e) {
		// The exception argument is ignored, and a null bindingInfo just leaves the fields as they
		// are.
		if (bindingInfo != null) {
			fillFieldsFromBinding(bindingInfo.getRealName(), bindingInfo.getRealTel());
		}
	}

	private String message;// 留言
	private double amount;// 金额
	private String userName;// 用户姓名
	private String phone;// 电话号码
	private String payId;// 提交后返回的打赏ID
	private LoadingDialog progressDialog3;

	HandlerHelper.SafeHandler handler4 = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:
					ToastUtil.show(SendRedPackgeActivity.this, "提交失败！", 1000);
					break;
				case 3:
					// The response string is used unchanged as the pay id.
					payId = (String) msg.obj;
					Intent intent = new Intent(SendRedPackgeActivity.this, NowPayActivity.class);
					intent.putExtra("str_number", payId);
					intent.putExtra("flag", "10010");
					// amount + "" gives Java's double text, so an entry of 50 is sent as "50.0".
					intent.putExtra("price", amount + "");
					intent.putExtra("str_name", contactUser.getNickname());
					// onActivityResult checks for request code 1000 before returning the result.
					startActivityForResult(intent, 1000);

					break;
			}
			// Runs after every message, success or failure, so the loading dialog shown in
			// sendRedPacket closes either way.
			progressDialog3.dismiss();
		}

		@Override
		public boolean isCancelled() {
			return false;
		}
	});

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog3 != null) {
			progressDialog3.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful payment returns data; any other result leaves this screen open for
		// another try.
		if (resultCode == RESULT_OK && requestCode == 1000) {
			Intent intent = new Intent();
			intent.putExtra("message", message);
			intent.putExtra("contactNumber", phone);
			// Uses the same string form as the price sent to the payment screen, e.g. "50.0".
			intent.putExtra("totalPrice", amount + "");
			intent.putExtra("userName", userName);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SendRedPackgeActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SendRedPackgeActivity");
	}
}
