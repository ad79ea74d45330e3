/*
 * Lets the user change their email address and returns the new value to the calling screen. On
 * save the input is trimmed and checked against a regular expression on the main thread. If it
 * passes and the network is available, a worker thread sends it to the server with
 * NetInterface.modifyUserInfo and then updates the locally stored user info. It then posts code 0
 * to resultHandler, which returns the address as the "email" extra and closes. Bad input and no
 * network are reported with toasts straight from the click handler.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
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
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

/**
 * 修改邮箱activity
 * 
 * @package_name com.talletia.bestwill.activity
 */
public class ChangeEmailActivity extends TitleBaseActivity {
	private EditText emailEdit;
	private Button saveButton;

	/**
	 * Set on the main thread before the worker starts, then read by the worker to update local
	 * storage and build the result.
	 */
	private String email;

	/**
	 * Handles only code 0; obj is the saved email, returned under "email" with RESULT_OK.
	 */
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				String email = (String) msg.obj;
				Intent data = new Intent();
				data.putExtra("email", email);
				setResult(RESULT_OK, data);
				finish();
			}
		};
	};

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.changeemail);
		setTitleText(getString(R.string.modify_email));
		initTitleBar();
		initViewsAndListeners();
	}

	private void initViewsAndListeners() {
		emailEdit = (EditText) findViewById(R.id.c_email);

		// 保存
		saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				email = emailEdit.getText().toString().trim();
				// 正则表达验证
				String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
				boolean ret = email.matches(check);
				// 判断
				if (ret) {
					// 创建用户信息实体类
					final UserInfoEntity infoEntity = new UserInfoEntity();
					// 放入用户Email
					infoEntity.setEmail(email);
					// The network is checked only after the address passed validation.
					if (NetworkUtil2.isNetworkAvailable()) {

						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// Server first, local store second; if the server call throws,
									// the local copy keeps the old email.
									NetInterface.getInstance().modifyUserInfo(infoEntity, CommonDataInterface.getUUID());
									// 获取用户信息
									UserInfoEntity UserInfo = PersonDataInterface.getUserInfo();
									// 设置邮箱
									UserInfo.setEmail(email);
									// 保存用户信息
									PersonDataInterface.saveUserinfo(UserInfo);
									// what 0, arg1 and arg2 unused, obj the email sent back to the
									// caller.
									resultHandler.obtainMessage(0, 0, 0, email).sendToTarget();
								} catch (HttpException e) {// 修改个人资料网络接口
									// With either exception no message is posted, so the screen
									// stays open with the input unchanged.
									e.printStackTrace();
								} catch (LocalException e) {
									// 保存用户信息
								}

							}
						}).start();
					} else {
						// The entity built above is dropped; nothing is sent.
						ToastUtil.show(ChangeEmailActivity.this, getString(R.string.networ_unable), 1000);
					}
				} else {// 验证非法输入
					// Shown when the trimmed input does not match the pattern, including empty
					// input.
					ToastUtil.show(ChangeEmailActivity.this, getString(R.string.email_fail), 1000);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and page end pair with onResume.
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("ChangeEmailActivity");
	};

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("ChangeEmailActivity");
	};
}
