/*
 * Shows the expert's stored name, phone and bank card and lets the user upload a new card holder
 * name and number. Both the load and the upload run on worker threads and report to handler by
 * message code: 1 fills the form, 3 and 4 report upload success or failure, and 0 and 2 fall to
 * the default branch. Every message, whatever its code, dismisses the loading dialog, so each path
 * that shows it ends in a message.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.req.BankInfoInput;
import com.talletia.bestwill.datainterface.res.ExpertPersonInfo;
import com.talletia.bestwill.util.EditTextUtil;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;

public class PersonalInfoActivity extends TitleBaseActivity implements View.OnClickListener{
	
	private ImageView backImage;
	private TextView moreView, cancelView;
	private LoadingDialog progressDialog;		// 进度条
	/**
	 * Written by the loader thread and read by fillPersonInfo only after message 1 arrives.
	 */
	private ExpertPersonInfo expertPersonInfo;	// 后台返回的个人信息
	private TextView realNameView;				// 真实姓名
	private TextView telphoneView;				// 手机号
	private EditText cardNameEdit;			// 银行卡名
	private EditText bankCardEdit;			// 银行卡账号
	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_personal_info);
		setTitleText(getString(R.string.personal_info));
		progressDialog = new LoadingDialog(this);
		loadPersonInfo();
		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("PersonalInfoActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("PersonalInfoActivity");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void loadPersonInfo() {
		if (!NetworkUtil2.isNetworkAvailable()) {
			// With no network a retry view re-runs this method, and message 0 reaches the
			// handler's default branch, which only dismisses the dialog.
			showNoNetworkView(new NoNetWorkView.RetryListener() {
				@Override
				public void onRetry() {
					loadPersonInfo();
				}
			});
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			handler.sendEmptyMessage(0);
			return;
		}
		NetworkUtil2.showLoading(progressDialog, this);
		new Thread() {
			@Override
			public void run() {
				try {
					 // Any exception here becomes message 2, which only dismisses the dialog and
					 // leaves the form unfilled.
					 expertPersonInfo = NetInterface_Expert.getExpertPersonInfo(PersonDataInterface.getUserInfo().getId());
					 handler.obtainMessage(1).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		}.start();
	}
	
	// 初始化view
	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		realNameView = (TextView) findViewById(R.id.tv_real_name_text);
		telphoneView = (TextView) findViewById(R.id.tv_telphone_text);
		cardNameEdit = (EditText) findViewById(R.id.edt_card_name);
		bankCardEdit = (EditText) findViewById(R.id.edt_bank_card);
		// The card field is set up by EditTextUtil, and fillPersonInfo and submitBankInfo write
		// and read it through the same utility.
		EditTextUtil.formatBankCard(bankCardEdit);
		moreView = (TextView) findViewById(R.id.tv_more);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		backImage = (ImageView) findViewById(R.id.iv_back);
		
		moreView.setText(getString(R.string.affirm));
		moreView.setVisibility(View.VISIBLE);
		moreView.setOnClickListener(this);
		cancelView.setVisibility(View.VISIBLE);
		cancelView.setOnClickListener(this);
		// Confirm and cancel in the title bar replace the back arrow on this screen.
		backImage.setVisibility(View.GONE);
	}
	
	// 填充个人资料
	private void fillPersonInfo() {
		realNameView.setText(expertPersonInfo.getRealName());
		EditTextUtil.setPhoneText(telphoneView, expertPersonInfo.getPhone());
		cardNameEdit.setText(expertPersonInfo.getBankcardName());
		EditTextUtil.setBankCard(bankCardEdit, expertPersonInfo.getBankcardNo());
	}
	
	// 上传银行信息
	private void submitBankInfo() {
		String bankcardName = cardNameEdit.getText().toString().trim();
		String bankcardNo = EditTextUtil.getBankCardNo(bankCardEdit);
		// Both patterns use *, so an empty name or number passes them; a non-empty name must
		// consist only of characters from U+4E00 to U+9FA5.
		boolean isNameCN = bankcardName.matches("^[\u4e00-\u9fa5]*$");	// 名字是否为纯中文
		boolean isCardNo = bankcardNo.matches("^[0-9]*$");	// 卡号是否都为数字
		// Checks run in order and only the first failure is shown: a Latin name such as "ab" stops
		// here, a six-character Chinese name at the length check, and an empty name with card
		// "123" at the last prompt.
		if (!isNameCN) {
			ToastUtil.show(this, "名字只能是纯中文", 1000);
		} else if (bankcardName.length() > 5) {
			ToastUtil.show(this, "名字太长，不符合要求", 1000);
		} else if (!isCardNo) {
			ToastUtil.show(this, "银行卡账号不符合标准", 1000);
		} else if (!(bankcardName.equals("")) && (bankcardNo.equals(""))) {
			ToastUtil.show(this, getString(R.string.input_bankNo), 1000);
		} else if ((bankcardName.equals("")) && !(bankcardNo.equals(""))) {
			ToastUtil.show(this, getString(R.string.input_bankName), 1000);
		} else {
			// Also reached when both fields are empty, since the two checks above demand both or
			// neither; the empty pair is then uploaded.
			final BankInfoInput bankInfo = new BankInfoInput();
			bankInfo.setBankcardName(bankcardName);
			bankInfo.setBankcardNo(bankcardNo);
			// The upload carries the stored password and user id alongside the card details.
			bankInfo.setPwd(PersonDataInterface.getPwd());
			bankInfo.setUid(PersonDataInterface.getUserInfo().getId());
			
			// Network is checked only after validation, so input errors are reported even offline.
			if (!NetworkUtil2.isNetworkAvailable()) {
				ToastUtil.show(this, getString(R.string.networ_unable), 1000);
				handler.sendEmptyMessage(0);
				return;
			}
			NetworkUtil2.showLoading(progressDialog, this);
			new Thread() {
				public void run() {
					try {
						NetInterface_Expert.setBankInfo(bankInfo);
						handler.obtainMessage(3).sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(4);
					}
				};
			}.start();
		}
	}
	
	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
		
		@Override
		public boolean isCancelled() {
			return false;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 填充个人资料
				if (expertPersonInfo != null) {
					// Skipped when the server returned null, leaving the form empty.
					fillPersonInfo();
				}
				break;
			case 3:
				// 上传成功
				ToastUtil.show(PersonalInfoActivity.this, PersonalInfoActivity.this.getString(R.string.upload_success), 1000);
				// Success closes the screen; failure keeps it open so the input can be corrected.
				finish();
				break;
			case 4:
				// 上传失败
				ToastUtil.show(PersonalInfoActivity.this, PersonalInfoActivity.this.getString(R.string.upload_fail), 1000);
				break;
			default:
				break;
			}
			// Runs for every code, which is why the offline paths send 0 before returning.
			progressDialog.dismiss();
		}
	});

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_more:
			inputMethodManager.hideSoftInputFromWindow(cardNameEdit.getWindowToken(), 0);
			submitBankInfo();
			break;
		case R.id.tv_cancel:
			finish();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onBack() {
		finish();
	}
}
