/*
 * Menu screen whose three entries open PersonalInfoActivity, ServiceInfoActivity and
 * DynamicActivity without waiting for a result, staying beneath them since it never finishes
 * itself.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;

public class PersonalSpaceActivity extends TitleBaseActivity implements View.OnClickListener {
	
	private TextView personalInfoView, serveInfoView, dynamicView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_personal_space);
		setTitleText(getString(R.string.personal_space));
		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("PersonalSpaceActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("PersonalSpaceActivity");
	}
	
	// 初始化view
	private void initViews() {
		personalInfoView = (TextView) findViewById(R.id.tv_personal_info);
		serveInfoView = (TextView) findViewById(R.id.tv_serve_info);
		dynamicView = (TextView) findViewById(R.id.tv_dynamic);
		
		// The activity itself listens to all three entries, and onClick tells them apart by view
		// id.
		personalInfoView.setOnClickListener(this);
		serveInfoView.setOnClickListener(this);
		dynamicView.setOnClickListener(this);
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Ids other than the three entries are ignored.
		switch (view.getId()) {
		case R.id.tv_personal_info:
			intent = new Intent(this, PersonalInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_serve_info:
			intent = new Intent(this, ServiceInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_dynamic:
			intent = new Intent(this, DynamicActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
