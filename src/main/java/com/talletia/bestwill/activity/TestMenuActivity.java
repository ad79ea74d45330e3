/*
 * Lets a logged-in user pick one of three tests, then sends them either to that test's intro or to
 * a result screen. startTest sends the user id and type to the presenter and calls showLoading2.
 * Each of the eight view callbacks below calls hideLoading2. showTestResult uses the returned
 * flags to choose between a second presenter call and TestIntroActivity. The other show* callbacks
 * open TestResultActivity with a type, a body and a code of 200 or 403.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.HasTestResult;

import presenter.TestResultPresenter;

import view.TestResultView;

import util.Navigator;
import util.SpUtils;

//测试菜单
public class TestMenuActivity extends BaseActivity implements
		TestResultView {
	/**
	 * onClick compares these by identity to tell which test was chosen.
	 */
	public ImageButton backButton, multButton, mbtiButton, hollandButton;
	/**
	 * Presenter for every request this screen makes. It is created in initData, so no test can
	 * start before initData has run.
	 */
	public TestResultPresenter testRecord;
	public SpUtils prefHelper;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_testmenu);
		MyApplication.getInstance().addActivity(this);
	}

	@Override
	public void initViews() {
		this.backButton = (ImageButton) findViewById(R.id.ib_back);
		this.hollandButton = (ImageButton) findViewById(R.id.holland);
		this.mbtiButton = (ImageButton) findViewById(R.id.mbti);
		this.multButton = (ImageButton) findViewById(R.id.mult);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		testRecord = new TestResultPresenter(this);
		prefHelper = new SpUtils(this);
	}


	@Override
	public void onClick(View view) {
		
		if (view == this.backButton) {
			finish();
		} else if (view == this.hollandButton) {
			startTest("holland");
		} else if (view == this.mbtiButton) {
			startTest("mbti");
		} else if (view == this.multButton) {
			startTest("mult");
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

	/**
	 * Nothing happens here unless Navigator.isLoggedIn returns true. USER_ID comes from
	 * preferences, and the showLoading2 call made here is undone by hideLoading2 in whichever
	 * callback runs next.
	 */
	public void startTest(String type) {
		if (Navigator.isLoggedIn()) {
			int userId = this.prefHelper.getInt("USER_ID");
			this.testRecord.saveResult(userId, type);
			this.showLoading2();
		}
	}

	/**
	 * A flag of 1 for the chosen type makes a second presenter call and shows loading again; any
	 * other flag value opens the intro. For example, type "holland" with getHasHollandTest() == 1
	 * calls loadResult(userId), while a flag of 0 starts TestIntroActivity with "holland".
	 */
	@Override
	public void showTestResult(HasTestResult data, String type) {
		this.hideLoading2();
		int userId = this.prefHelper.getInt("USER_ID");
		if (TextUtils.equals(type, "mbti") && data.getHasMbtiTest() == 1) {
			this.testRecord.loadDetail(userId);
			this.showLoading2();
		} else if (TextUtils.equals(type, "holland")
				&& data.getHasHollandTest() == 1) {
			this.testRecord.loadResult(userId);
			this.showLoading2();
		} else if (TextUtils.equals(type, "mult")
				&& data.getHasMultiIntelTest() == 1) {
			this.testRecord.deleteResult(userId);
			this.showLoading2();
		} else {
			Intent intent = new Intent(TestMenuActivity.this,
					TestIntroActivity.class);
			intent.putExtra("type", type);
			startActivity(intent);
		}
	}

	/**
	 * showNotice, showPhone and showName open the result screen for mbti, holland and mult with
	 * code 200. TestResultActivity reads that code as: show the retake button and hide the example
	 * panel.
	 */
	@Override
	public void showNotice(String result) {
		this.hideLoading2();
		Intent intent = new Intent(TestMenuActivity.this,
				TestResultActivity.class);
		intent.putExtra("type", "mbti");
		intent.putExtra("body", result);
		intent.putExtra("code", 200);
		startActivity(intent);
	}

	@Override
	public void showPhone(String result) {
		this.hideLoading2();
		Intent intent = new Intent(TestMenuActivity.this,
				TestResultActivity.class);
		intent.putExtra("type", "holland");
		intent.putExtra("code", 200);
		intent.putExtra("body", result);
		startActivity(intent);
	}

	@Override
	public void showName(String result) {
		this.hideLoading2();
		Intent intent = new Intent(TestMenuActivity.this,
				TestResultActivity.class);
		intent.putExtra("type", "mult");
		intent.putExtra("code", 200);
		intent.putExtra("body", result);
		startActivity(intent);
	}

	/**
	 * showTip, showPrompt and showError do the same for mbti, holland and mult, but with code 403.
	 * That code makes TestResultActivity hide the retake button and show the example panel with
	 * the type's image.
	 */
	@Override
	public void showTip(String tip) {
		this.hideLoading2();
		Intent intent = new Intent(TestMenuActivity.this,
				TestResultActivity.class);
		intent.putExtra("type", "mbti");
		intent.putExtra("code", 403);
		intent.putExtra("body", tip);
		startActivity(intent);
	}

	@Override
	public void showPrompt(String tip) {
		this.hideLoading2();
		Intent intent = new Intent(TestMenuActivity.this,
				TestResultActivity.class);
		intent.putExtra("type", "holland");
		intent.putExtra("code", 403);
		intent.putExtra("body", tip);
		startActivity(intent);
	}

	@Override
	public void showError(String tip) {
		this.hideLoading2();
		Intent intent = new Intent(TestMenuActivity.this,
				TestResultActivity.class);
		intent.putExtra("type", "mult");
		intent.putExtra("code", 403);
		intent.putExtra("body", tip);
		startActivity(intent);
	}

	/**
	 * Hides the loading and shows a short network-error toast. Unlike the other callbacks, it
	 * opens no screen.
	 */
	@Override
	public void hideLoading() {
		this.hideLoading2();
		Toast.makeText(TestMenuActivity.this, "网络错误，请检查网络后重试",
				Toast.LENGTH_SHORT).show();
	}
}
