/*
 * Refund request screen: it reads the order id from the launching Intent, shows a submit text in
 * the title bar's right slot and hands the click to a listener built with this activity. A handler
 * and a loading dialog are held alongside for that work.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.widget.LoadingDialog;

/***
 * 申请退款界面
 * 
 */
public class ApplicationForDrawbackActivity extends TitleBaseActivity {
	EditText et;// 退款输入框
	private TextView tv_more;
	/**
	 * Created as a field initializer with this activity, so it exists before onCreate runs.
	 */
	Handler handler = new RefundHandler(this);// 消息处理对象
	LoadingDialog loadingDialog;
	String orderId;// 订单号

	/**
	 * 从Intent获取订单号
	 */
	private void getOrderId() {
		Intent intent = getIntent();
		if (null != intent) {
			// Stays null when the Intent has no orderId extra.
			orderId = intent.getStringExtra("orderId");
		}
	}

	private void initViews() {
		et = (EditText) findViewById(R.id.ed_tuikuan);
		tv_more = (TextView) findViewById(R.id.tv_more);
		tv_more.setVisibility(View.VISIBLE);
		tv_more.setText("提交");
		tv_more.setOnClickListener(new RefundSubmitListener(this));

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_application_for_drawback);
		setTitleText("申请退款");
		// Built before the views are wired, so it is non-null by the time the submit text can be
		// tapped.
		loadingDialog = new LoadingDialog(this);
		getOrderId();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a still-showing dialog from outliving its window when the screen
		// closes.
		if (null != loadingDialog)
			loadingDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("ApplicationForDrawbackActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("ApplicationForDrawbackActivity");
	}
}
