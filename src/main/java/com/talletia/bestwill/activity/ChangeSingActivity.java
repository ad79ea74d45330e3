/*
 * Signature editing screen: onCreate sets the layout and title, hides the right button, then wires
 * a save button whose listener receives this activity. The sign input, a text slot and a handler
 * created with this activity are package-private, so other classes in this package can reach them.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.talletia.bestwill.R;

public class ChangeSingActivity extends TitleBaseActivity {
	private Button saveButton;
	EditText signInput;
	String signText;
	Handler handler = new SignChangeHandler(this);

	private void initViews() {
		signInput = (EditText) findViewById(R.id.my_sign);
		saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(new SaveSignListener(this));
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.sign);
		setTitleText(getString(R.string.my_sign));
		hideRightButton();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("ChangeSingActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("ChangeSingActivity");
	}

}
