/*
 * Shows the introduction page for the test named by the "type" extra in a web view, and hands that
 * same type to TestNoticeActivity when the next button is pressed. initViews must run before
 * initData, since initData loads into the web view that initViews finds.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import util.SpUtils;

public class TestIntroActivity extends BaseActivity {
	public ImageButton backButton;
	public WebView webView;
	public Button nextButton;
	public SpUtils prefHelper;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_testintro);
		MyApplication.getInstance().addActivity(this);
	}

	@Override
	public void initViews() {
		backButton = (ImageButton) findViewById(R.id.ib_back);
		webView = (WebView) findViewById(R.id.test_intro);
		nextButton = (Button) findViewById(R.id.btn_next);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		String type = getIntent().getStringExtra("type");
		// Maps the type to a bundled asset page. Any other value, null included, leaves the web
		// view empty.
		if (type == null && TextUtils.equals("", type)) {
			// do nothing
		} else {
			if (TextUtils.equals(type, "mbti")) {
				webView.loadUrl("file:///android_asset/career_test_intro.html");
			} else if (TextUtils.equals(type, "holland")) {
				webView.loadUrl("file:///android_asset/holland_character.html");
			} else if (TextUtils.equals(type, "mult")) {
				webView.loadUrl("file:///android_asset/mult_character.html");
			}
		}

		this.prefHelper = new SpUtils(this);
	}

	@Override
	public void onClick(View view) {

		if (view == this.backButton) {
			finish();
		} else if (view == this.nextButton) {
			goToNotice();
		}
	}

	/**
	 * 转到测试须知页
	 */
	public final void goToNotice() {
		// The type is read again from the launching intent, so the value passed on is the one this
		// screen was started with. Finishing afterwards drops this screen from the back stack, so
		// pressing back on the notice page skips the intro.
		String type = getIntent().getStringExtra("type"); // 获取跳转到此页面的类型
		Intent intent = new Intent(TestIntroActivity.this,
				TestNoticeActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
    	// Paired with the call in onPause so the analytics library can time each visit to this
    	// screen.
    	MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
