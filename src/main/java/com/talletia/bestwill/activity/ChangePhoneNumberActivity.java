/*
 * Screen for entering a new phone number: onCreate sets the layout and title, hides the title
 * bar's right button and wires the save button to a listener given this activity. The input field,
 * a string slot and a handler built with this activity are package-private fields, so other
 * classes in this package can reach them.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.talletia.bestwill.R;

public class ChangePhoneNumberActivity extends TitleBaseActivity {
	EditText et_c_phone;
	String c_phone;
	private Button send_new_phone;
	Handler handler = new PhoneChangeHandler(this);

	private void initViews() {
		et_c_phone = (EditText) findViewById(R.id.c_phone);
		send_new_phone = (Button) findViewById(R.id.save);
		send_new_phone.setOnClickListener(new SavePhoneListener(this));
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.changephonenumber);
		setTitleText(getString(R.string.modify_phone_number));
		hideRightButton();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("ChangePhoneNumberActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("ChangePhoneNumberActivity");
	}
}
