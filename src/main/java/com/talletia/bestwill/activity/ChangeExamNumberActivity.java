/*
 * Lets the user change their exam number and returns it to the calling screen. On save the trimmed
 * input must be exactly 14 characters long. Only then, and if the network is available, a worker
 * thread sends it with NetInterface.modifyUserInfo, updates the locally stored user info and posts
 * code 0 to resultHandler. The handler returns the value as the "examinationNumber" extra and
 * closes. Wrong length and no network are shown as toasts on the main thread.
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

public class ChangeExamNumberActivity extends TitleBaseActivity {
	private EditText examNumberEdit;
	private Button saveButton;
	/**
	 * Written in onClick on the main thread before the worker starts; the worker reads it for
	 * local storage and the result message.
	 */
	private String examNumber;

	/**
	 * Only code 0 is handled: obj is the saved number, returned with RESULT_OK.
	 */
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				String examNumber = (String) msg.obj;
				Intent data = new Intent();
				data.putExtra("examinationNumber", examNumber);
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
		setContentLayout(R.layout.change_examnumber);
		setTitleText(getString(R.string.modify_stu_number));
		initTitleBar();
		initViewsAndListeners();
	}

	private void initViewsAndListeners() {
		examNumberEdit = (EditText) findViewById(R.id.et_ChangeExamNumber);

		// 保存
		saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				examNumber = examNumberEdit.getText().toString().trim();
				// Only the length is checked, not the kind of characters: 13 or 15 characters
				// after trimming get the toast, while any 14 characters are accepted.
				if (examNumber.length() != 14) {
					ToastUtil.show(ChangeExamNumberActivity.this, "输入正确的考生号", 1000);
				} else {
					// 创建用户信息实体类
					final UserInfoEntity infoEntity = new UserInfoEntity();
					// 放入用户ExamNumber
					infoEntity.setExamNumber(examNumber);

					// With no network nothing is sent and the entity is dropped.
					if (NetworkUtil2.isNetworkAvailable()) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// The server update must succeed before the local copy is
									// changed.
									NetInterface.getInstance().modifyUserInfo(infoEntity, CommonDataInterface.getUUID());
									// 获取用户信息
									UserInfoEntity userInfo = PersonDataInterface.getUserInfo();
									// 填入用户考试号
									userInfo.setExamNumber(examNumber);
									// 保存用户信息
									PersonDataInterface.saveUserinfo(userInfo);
									// what 0, arg1 and arg2 unused, obj the exam number for the
									// caller.
									resultHandler.obtainMessage(0, 0, 0, examNumber).sendToTarget();
								} catch (HttpException e) {// 修改个人资料网络接口
									// Failures post no message, so the screen stays open.
									e.printStackTrace();
								} catch (LocalException e) {
									// 保存用户信息
								}
							}
						}).start();
					} else {
						// Network is checked only after the length check passed.
						ToastUtil.show(ChangeExamNumberActivity.this, getString(R.string.networ_unable), 1000);
					}
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		// Analytics pause and page end pair with onResume.
		com.umeng.analytics.MobclickAgent.onPageEnd("ChangeExamNumberActivity");
	};

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("ChangeExamNumberActivity");
	};
}
