/*
 * Static screen that shows the function introduction layout under a title bar and reports page
 * views to analytics.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;

import com.talletia.bestwill.R;

public class FunctionIntroduceActivity extends TitleBaseActivity {
	
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(FunctionIntroduceActivity.this);
		com.umeng.analytics.MobclickAgent.onPageStart("FunctionIntroduceActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(FunctionIntroduceActivity.this);
		com.umeng.analytics.MobclickAgent.onPageEnd("FunctionIntroduceActivity");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.functioni_ntroduce);
		setTitleText(getString(R.string.function_decr));
	}

	/**
	 * Closes without setting a result for the caller.
	 */
	@Override
	public void onBack() {
		finish();
	}

}
