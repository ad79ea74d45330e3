/*
 * Lets the user change their nickname and sends the new value back to the screen that opened this
 * one. The save button first checks the network on the main thread, then starts a worker thread
 * that trims and validates the text, sends it to the server with NetInterface.modifyUserInfo and,
 * once that succeeds, writes it into the locally stored user info. The worker never touches the
 * views directly; it posts a result code to resultHandler, which runs on the main thread and
 * either finishes with the name or shows a toast. Page start and end are reported to analytics in
 * onResume and onPause.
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

public class ChangeDearNameActivity extends TitleBaseActivity {
	private EditText nameEdit;
	private Button saveButton;

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may show
	 * toasts and finish the activity. Codes: 0 success with the name in obj, 1 server or local
	 * save failed, 2 name longer than six characters, 3 name empty after trimming.
	 */
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The caller receives the trimmed nickname under the extra key "dearname" with
			// RESULT_OK.
			if (msg.what == 0) {
				String nickName = (String) msg.obj;
				Intent intent = new Intent();
				intent.putExtra("dearname", nickName);
				setResult(RESULT_OK, intent);
				finish();
			}
			if (msg.what == 1) {
				ToastUtil.show(ChangeDearNameActivity.this, "保存失败", 1000);
			}
			if (msg.what == 2) {
				ToastUtil.show(ChangeDearNameActivity.this,
						getString(R.string.dearname_maxCount), 1000);
			}
			if (msg.what == 3) {
				ToastUtil.show(ChangeDearNameActivity.this,
						getString(R.string.dearname_notnull), 1000);
			}
		};
	};

	/**
	 * 
	 * 重写返回处理
	 * 
	 * @param 无
	 * @return 无
	 */
	@Override
	public void onBack() {
		finish();
	}

	/**
	 * 
	 * 初始化界面相关
	 * 
	 * @param savedInstanceState
	 * @return 无
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.changedearname);
		setTitleText(getString(R.string.modify_nickname));
		initTitleBar();
		initViewsAndListeners();
	}

	private void initViewsAndListeners() {
		nameEdit = (EditText) findViewById(R.id.changedear_name);

		// 保存
		saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// When there is no network no thread is started; the toast is shown right here,
				// not through the handler.
				if (NetworkUtil2.isNetworkAvailable()) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							String nickName = nameEdit.getText().toString()
									.trim();
							// Length is counted after trim, so "  abcdefg " becomes 7 characters
							// and posts 2, while "   " becomes "" and posts 3; the two checks
							// cannot both match.
							if (nickName.length() > 6) {
								resultHandler.sendEmptyMessage(2);
							} else if ("".equals(nickName)) {
								resultHandler.sendEmptyMessage(3);
							} else {
								// Only the nickname is filled into the entity sent to the server.
								UserInfoEntity infoEntity = new UserInfoEntity();
								infoEntity.setNickName(nickName);
								try {
									NetInterface.getInstance().modifyUserInfo(
											infoEntity, CommonDataInterface.getUUID());
									// 获取用户信息
									UserInfoEntity UserInfo = PersonDataInterface
											.getUserInfo();
									UserInfo.setNickName(nickName);
									// 保存用户信息
									PersonDataInterface
											.saveUserinfo(UserInfo);
								    // what 0 with arg1 and arg2 unused as 0; obj carries the
								    // nickname for the handler.
								    resultHandler.obtainMessage(0, 0, 0,
											nickName).sendToTarget();
								} catch (HttpException e) {
									// Both exception types end in the same "保存失败" toast through
									// code 1.
									e.printStackTrace();
										resultHandler.sendEmptyMessage(1);
								} catch (LocalException e) {
								 resultHandler.sendEmptyMessage(1);
								}
							}
						}
					}).start();
				} else {
					ToastUtil.show(ChangeDearNameActivity.this,
							getString(R.string.networ_unable), 1000);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and page end are paired with the resume and page start in onResume.
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("ChangeDearNameActivity");
	};

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("ChangeDearNameActivity");
	};
}
