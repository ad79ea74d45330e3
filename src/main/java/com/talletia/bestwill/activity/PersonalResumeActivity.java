/*
 * Lets the user edit a personal introduction passed in as the "content" extra and, on confirm,
 * returns the trimmed text under the same key with RESULT_OK; cancel and back finish without a
 * result.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.widget.ToastUtil;

public class PersonalResumeActivity extends TitleBaseActivity implements View.OnClickListener {
	
	private ImageView backImage;
	private TextView moreView, cancelView;
	private EditText experienceEdit;
	/**
	 * Holds the incoming text until initViews puts it in the editor, then the edited, trimmed text
	 * on confirm.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.acitivty_personal_resume);
		setTitleText(getString(R.string.personal_resume));
		// readIntent must run first, because initViews copies content into the editor.
		readIntent();
		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Analytics pages are reported under the name SuccessExampleActivity.
		MobclickAgent.onPageEnd("SuccessExampleActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SuccessExampleActivity");
	}
	
	// 读取意图
	private void readIntent() {
		Intent intent = getIntent();
		content = intent.getStringExtra("content");
	}
	
	// 初始化view
	private void initViews() {
		moreView = (TextView) findViewById(R.id.tv_more);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		backImage = (ImageView) findViewById(R.id.iv_back);
		
		moreView.setVisibility(View.VISIBLE);
		moreView.setText(R.string.affirm);
		moreView.setOnClickListener(this);
		cancelView.setVisibility(View.VISIBLE);
		cancelView.setOnClickListener(this);
		backImage.setVisibility(View.GONE);
		
		experienceEdit = (EditText) findViewById(R.id.edt_coach_experience);
		experienceEdit.setText(content);
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.tv_more:
			content = experienceEdit.getText().toString().trim();
			// Trimming first makes whitespace-only input count as empty; past this check the
			// length is at least 1, so only the 1000 limit can fail, e.g. 1001 characters reach
			// the last branch.
			if (content.equals("")) {
				ToastUtil.show(this, "请输入1~1000之间的个人简介", 1000);
			} else if ((content.length() >= 1) && (content.length() <= 1000)) {
				// 个人简介正确，将个人简介作为结果返回
				intent = new Intent();
				intent.putExtra("content", content);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastUtil.show(this, "个人简介格式为1~1000之间", 1000);
			}
			break;
		case R.id.tv_cancel:
			finish();
			break;
		default:
			break;
		}
	}
	
}
