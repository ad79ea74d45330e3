/*
 * Shows the notice page for the test named by the "type" extra in a web view. The next button
 * opens TestDetailsActivity with that same type and closes this screen, so back does not return
 * here. The back button only closes the screen.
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

public class TestNoticeActivity extends BaseActivity {
	public ImageButton backButton;
	public WebView webView;
	public Button detailsButton;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_testnotice);
		MyApplication.getInstance().addActivity(this);
	}

	@Override
	public void initViews() {
		this.webView = (WebView) findViewById(R.id.test_notice);
		this.backButton = (ImageButton) findViewById(R.id.ib_back);
		this.detailsButton = (Button) findViewById(R.id.btn_next);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		String type = getIntent().getStringExtra("type");

		// Any type other than mbti, holland or mult, null included, loads no page.
		if (type == null && TextUtils.equals("", type)) {
			// do nothing
		} else {
			if (TextUtils.equals(type, "mbti")) {
				webView.loadUrl("file:///android_asset/career_test_decarer.html");
			} else if (TextUtils.equals(type, "holland")) {
				webView.loadUrl("file:///android_asset/holland_notice.html");
			} else if (TextUtils.equals(type, "mult")) {
				webView.loadUrl("file:///android_asset/mult_notice.html");
			}
		}
	}

	@Override
	public void onClick(View view) {

		if (view == this.backButton) {
			finish();
		}

		// The type is read again from the launching intent, so it reaches TestDetailsActivity
		// unchanged from what this screen was started with.
		if (view == this.detailsButton) {
			String type = getIntent().getStringExtra("type");
			Intent intent = new Intent(TestNoticeActivity.this,
					TestDetailsActivity.class);
			intent.putExtra("type", type);
			startActivity(intent);
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
    	MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
