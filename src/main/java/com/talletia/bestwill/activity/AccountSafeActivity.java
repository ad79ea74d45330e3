/*
 * Shows the signed-in user's account, phone, email and exam number, and wires each row to a change
 * action. onCreate fetches the user info, then initViews fills the text views and attaches
 * listeners that each receive this activity. When a change screen returns, onActivityResult
 * matches the request code and copies the returned extra into the matching view, so the page
 * updates without fetching the user info again. onPause and onResume open and close an analytics
 * page session under the class name.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwilldata.entity.UserInfoEntity;

public class AccountSafeActivity extends TitleBaseActivity {
	private UserInfoEntity userInfo;
	private TextView accountNumberView;
	private TextView emailView;
	private TextView examNumberView;
	private TextView phoneNumberView;
	
	private String newPhoneNumber;
	
	private LinearLayout passwordLayout;
	private LinearLayout exitLayout;
	private LinearLayout phoneLayout;
	private LinearLayout examNumberLayout;
	private LinearLayout emailLayout;
	
	@Override
	public void onBack() {
		finish();
	}

	public void initViews(){
		accountNumberView = (TextView) findViewById(R.id.EAccountNumber);
		phoneNumberView = (TextView) findViewById(R.id.myPhoneNumber);
		emailView = (TextView) findViewById(R.id.myEmailCode);
		examNumberView = (TextView) findViewById(R.id.ExaminationNumber);
		// When the user info is null, the four views keep their layout text, but the click rows
		// below are still wired.
		if(null!=userInfo){
			accountNumberView.setText(userInfo.getAccount());
			phoneNumberView.setText(userInfo.getPhone());
			emailView.setText(userInfo.getEmail());
			examNumberView.setText(userInfo.getExamNumber());
		}
		phoneLayout = (LinearLayout) findViewById(R.id.changephonenumber);
		phoneLayout.setOnClickListener(new ChangePhoneListener(this));
		
		examNumberLayout = (LinearLayout) findViewById(R.id.changeExaminationNumber);
		examNumberLayout.setOnClickListener(new ChangeExamNumberListener(this));
		
		emailLayout = (LinearLayout) findViewById(R.id.changeEmail);
		emailLayout.setOnClickListener(new ChangeEmailListener(this));
		
		passwordLayout = (LinearLayout) findViewById(R.id.changePassword);
		passwordLayout.setOnClickListener(new ChangePasswordListener(this));
		
		exitLayout = (LinearLayout) findViewById(R.id.myexit);
		exitLayout.setOnClickListener(new ExitAccountListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only codes 20, 21 and 22 are handled, and any other code is ignored. Each case needs
		// RESULT_OK and a non-null Intent, so a cancelled child screen leaves the old value shown.
		switch(requestCode){
		case 20:
			if(Activity.RESULT_OK==resultCode&&null!=data){
				// The new phone number is also kept in a field, while the exam number and email
				// only go to their views.
				newPhoneNumber = data.getStringExtra("phone");
				phoneNumberView.setText(newPhoneNumber);
			}
			break;
		case 21:
			if(Activity.RESULT_OK==resultCode&&null!=data){
				String examNumber = data.getStringExtra("examinationNumber");
				examNumberView.setText(examNumber);
			}
			break;
		case 22:
			if(Activity.RESULT_OK==resultCode&&null!=data){
				String email = data.getStringExtra("email");
				emailView.setText(email);
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.secutiryaccount);
		setTitleText(getString(R.string.account_save));
		userInfo = PersonDataInterface.getUserInfo();
		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("AccountSafeActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("AccountSafeActivity");
	}
}
