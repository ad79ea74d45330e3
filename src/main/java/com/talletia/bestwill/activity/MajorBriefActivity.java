/*
 * Shows a brief on one academic major. initData fills the category and a code-plus-name title from
 * the launching Intent's extras. It then asks MajorIntroPresenter for the intro by major name and
 * education level and shows a spinner. showMajorIntro fills the summary, lists the knowledge items
 * in a RecyclerView through SimpleTextAdapter2, and adds one styled TextView chip per famous
 * scholar to a FlexboxLayout. showEmpty only hides the spinner.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import app.adapter.SimpleTextAdapter2;
import com.talletia.bestwill.bean.MajorIntro;
import presenter.MajorIntroPresenter;
import com.talletia.bestwill.ui.MyLinearLayoutManager;
import com.talletia.bestwill.util.DensityUtil;
import view.MajorIntroView;

import java.util.List;

public class MajorBriefActivity extends BaseActivity implements MajorIntroView {
	public ImageButton backButton;
	public TextView categoryText;
	public TextView nameText;
	public TextView summaryText;
	public RecyclerView knowledgeList;
	public FlexboxLayout scholarLayout;

	@Override
	public void initViews() {
		backButton = (ImageButton) findViewById(R.id.ib_major_brief_back);
		categoryText = (TextView) findViewById(R.id.activity_major_brief_category);
		nameText = (TextView) findViewById(R.id.activity_major_brief_name);
		summaryText = (TextView) findViewById(R.id.activity_major_brief_summary);
		knowledgeList = (RecyclerView) findViewById(R.id.activity_major_brief_knowledge_list);
		scholarLayout = (FlexboxLayout) findViewById(R.id.activity_major_brief_scholar_layout);

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void showEmpty() {
		hideLoading2();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initData() {
		Intent intent = getIntent();
		String majorName = intent.getStringExtra("majorName");
		String education = intent.getStringExtra("education");
		String majorCode = intent.getStringExtra("majorCode");
		String category = intent.getStringExtra("majorCategory");
		// The title set below joins code and name with no separator, so code "0809" and name "X"
		// give "0809X"; a missing extra shows as "null" in that text.
		MajorIntroPresenter majorIntroPresenter = new MajorIntroPresenter(this);
		//专业类别
		categoryText.setText(category);
		//专业名称
		nameText.setText(majorCode + majorName);
		// The knowledge list neither takes focus nor scrolls by itself, so it moves with the
		// surrounding layout instead.
		knowledgeList.setFocusable(false);
		knowledgeList.setNestedScrollingEnabled(false);
		// Only name and education are sent to the presenter; majorCode and category are used for
		// display only.
		majorIntroPresenter.fetchIntro(majorName, education);
		showLoading2();
	}

	@Override
	public void showMajorIntro(MajorIntro majorIntro) {
		// Hides the spinner shown in initData; showEmpty does the same when no intro is returned.
		hideLoading2();
		summaryText.setText(majorIntro.getSummary());
		// The layout manager and adapter are attached only once the data has arrived.
		knowledgeList.setLayoutManager(new MyLinearLayoutManager(this));
		SimpleTextAdapter2 adapter = new SimpleTextAdapter2(this, majorIntro.getKnowledgeAbility());
		knowledgeList.setAdapter(adapter);
		List<String> scholarList = majorIntro.getFamousScholar();
		for (String scholar : scholarList) {
			TextView textView = new TextView(this);
			// The view is added before its params are read. addView gives it default FlexboxLayout
			// params, which the cast below relies on; before that, getLayoutParams would return
			// null.
			scholarLayout.addView(textView);
			textView.setText(scholar);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.parseColor("#757575"));
			textView.setPadding(DensityUtil.dp2px(this, 15), 0, DensityUtil.dp2px(this, 15), 0);
			textView.setBackgroundResource(R.drawable.bg_major_skill);
			FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
			// Margins are changed on the params object in place. The values are passed through
			// DensityUtil.dp2px: 15 horizontally and 10 vertically, matching the 15 horizontal
			// padding set above.
			layoutParams.leftMargin = DensityUtil.dp2px(this, 15);
			layoutParams.rightMargin = DensityUtil.dp2px(this, 15);
			layoutParams.topMargin = DensityUtil.dp2px(this, 10);
			layoutParams.bottomMargin = DensityUtil.dp2px(this, 10);
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_major_brief);
		MyApplication.getInstance().addActivity(this);
	}

}
