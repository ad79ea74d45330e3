/*
 * Service confirmation screen: onCreate sets the layout and title, runs initData, then initViews,
 * which wires the evaluate text to a listener built with this activity. The pause and resume hooks
 * bracket an analytics page session under the class name.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talletia.bestwill.R;

/***
 * 用户确认服务界面
 * 
 */
public class ConfirmServerActivity extends TitleBaseActivity {
	private TextView tv_faqipingjia;

	/**
	 * 初始化数据
	 */
	private void initData() {

	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		tv_faqipingjia = (TextView) findViewById(R.id.tv_faqipingjia);
		tv_faqipingjia.setOnClickListener(new EvaluateClickListener(this));
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_confirm_server);
		setTitleText("确认服务");
		initData();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("ConfirmServerActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("ConfirmServerActivity");
	}
}
