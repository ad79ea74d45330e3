/*
 * Static confirmation screen that only shows a layout and a title; onBack closes it.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.Window;

import com.talletia.bestwill.R;

public class CommitSuccessActivity extends TitleBaseActivity{
	
	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before the content is set, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentLayout(R.layout.antivity_commitsuccess);
		setTitleText("提交成功");
	}
}
