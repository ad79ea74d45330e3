package com.talletia.bestwill.activity;

import android.os.Bundle;

import com.talletia.bestwill.R;

/**
 * Static screen that only sets a layout and title. The paired calls in onResume and onPause use
 * the class name as key.
 */
public class FunctionIntroduceActivity extends BaseActivity {
	
	@Override
	protected void onResume() {
		super.onResume();
		com.e.a.b_2.b(FunctionIntroduceActivity.this);
		com.e.a.b_2.a("FunctionIntroduceActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.e.a.b_2.a(FunctionIntroduceActivity.this);
		com.e.a.b_2.b("FunctionIntroduceActivity");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sendEmptyMessage(R.layout.functioni_ntroduce);
		setTitleText(getString(R.string.function_decr));
	}

	@Override
	public void onBackClick() {
		finish();
	}

}
