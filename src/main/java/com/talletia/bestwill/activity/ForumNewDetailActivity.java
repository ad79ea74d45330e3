/*
 * Shows the sections of one big forum in two tabs, all colleges and followed colleges, each a
 * fragment swapped in the content container. The big-section id and name arrive in the launching
 * intent and are passed on when writing a post. Title-bar buttons open post writing, user
 * information, college change and a search bar; search text is filtered as typed and sent to
 * listeners as an "updata_forum" broadcast. Actions gated on CommonDataInterface.getUUID() are
 * skipped when it throws LocalException, and any of them returning RESULT_OK triggers the same
 * refresh broadcast.
 */
package com.talletia.bestwill.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.AddNoNetWorkFragmentActivity;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.fragment.AllCollegeFragment;
import com.talletia.bestwill.fragment.AttentionCollegeFragment;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwilldata.exception.LocalException;

import java.util.ArrayList;
import java.util.List;

public class ForumNewDetailActivity extends AddNoNetWorkFragmentActivity
		implements View.OnClickListener {

	// 论坛标题栏
	private ImageView backButton, writeButton, moreButton, popButton,
			changeCollegeButton;
	private TextView titleText, searchButton;
	private LinearLayout collegeLayout;
	// 顶部的选项卡
	private RelativeLayout allCollegeLayout, attentionLayout,
			selectForumLayout;
	private TextView allCollegeText, lineOneView, attentionText, lineTwoView;
	/**
	 * Filled in initViews in tab order, 0 for all colleges and 1 for followed colleges.
	 */
	private List<RelativeLayout> topLayouts;
	private List<TextView> topTexts;
	private List<TextView> lineViews;
	// 两个fragment
	private Fragment[] fragments;
	// 大版块id
	private int bigBkId;
	private String bkName;
	// 标记pop是否打开
	private boolean popOpen;
	
	private InputMethodManager inputManager;
	// 标记当前是哪个fragment
	private Fragment currentFragment;
	AllCollegeFragment allCollegeFragment;
	AttentionCollegeFragment attentionFragment;
	private RelativeLayout titleLayout;
	// 搜索框
	private EditText searchEdit;

	/**
	 * The first call only adds the target; later calls hide the current fragment and either add
	 * the target or show the already added one, so both fragments keep their state while
	 * switching. Selecting the visible tab again does nothing.
	 */
	private void switchFragment(Fragment targetFragment) {
		if (currentFragment == null) {
			FragmentTransaction transaction = this.getFragmentManager()
					.beginTransaction();

			transaction
					.add(R.id.content, targetFragment);
			currentFragment = targetFragment;
			transaction.commit();
		} else if (currentFragment != targetFragment) {
			FragmentTransaction transaction = this
					.getFragmentManager().beginTransaction();
			if (!targetFragment.isAdded()) {
				transaction
						.hide(currentFragment)
						.add(R.id.content, targetFragment)
						.commitAllowingStateLoss();
			} else {
				transaction.hide(currentFragment);
				transaction.show(targetFragment)
						.commitAllowingStateLoss();
				// Showing a hidden fragment does not resume it, so onResume is called directly to
				// let it refresh.
				targetFragment.onResume();
			}
			currentFragment = targetFragment;
		}

	}

	private void readIntent() {
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing, and bkName is then null.
		bigBkId = intent.getIntExtra("bigBKId", 0);
		bkName = intent.getStringExtra("bkName");
	}

	private void initViews() 
	{
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		NetworkUtil2.fitTitleBar(this, titleLayout,48 ,"LinearLayout");
		inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		titleText = (TextView) findViewById(R.id.tv_title);
		allCollegeFragment = new AllCollegeFragment();
		attentionFragment = new AttentionCollegeFragment();
		fragments = new Fragment[2];
		fragments[0] = allCollegeFragment;
		fragments[1] = attentionFragment;
		topLayouts = new ArrayList<RelativeLayout>();
		topTexts = new ArrayList<TextView>();
		lineViews = new ArrayList<TextView>();
		moreButton = (ImageView) findViewById(R.id.iv_more);
		searchButton = (TextView) findViewById(R.id.tv_sheach);
		allCollegeLayout = (RelativeLayout) findViewById(R.id.rl_allColege);
		allCollegeText = (TextView) findViewById(R.id.tv_allColege);
		lineOneView = (TextView) findViewById(R.id.line_one);
		topLayouts.add(allCollegeLayout);
		topTexts.add(allCollegeText);
		lineViews.add(lineTwoView);

		attentionLayout = (RelativeLayout) findViewById(R.id.rl_attentionColege);
		attentionText = (TextView) findViewById(R.id.tv_attentionColege);
		lineTwoView = (TextView) findViewById(R.id.line_two);
		topLayouts.add(attentionLayout);
		topTexts.add(attentionText);
		lineViews.add(lineOneView);

		backButton = (ImageView) findViewById(R.id.iv_back);
		writeButton = (ImageView) findViewById(R.id.iv_write);
		moreButton = (ImageView) findViewById(R.id.iv_more);
		popButton = (ImageView) findViewById(R.id.iv_pop);
		changeCollegeButton = (ImageView) findViewById(R.id.iv_changeColege);
		// 下拉框的父布局
		selectForumLayout = (RelativeLayout) findViewById(R.id.rl_select_forum);

		collegeLayout = (LinearLayout) findViewById(R.id.ll_Colege);
		// 搜索框
		searchEdit = (EditText) findViewById(R.id.ed_pop);

		// Each change is run through NetworkUtil2.filterInput; if that altered the text, the field
		// is replaced with the filtered text and the cursor moved to its end.
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {	
				String source = searchEdit.getText().toString();
				String trim = NetworkUtil2.filterInput(source.toString());
				if (!source.equals(trim)) {
					searchEdit.setText(trim);
					searchEdit.setSelection(trim.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// With only whitespace the search button reads as cancel (取消) instead of search
				// (搜索), and onClick acts on the same test.
				if (searchEdit.getText().toString().trim().length() == 0) {
					searchButton.setText("取消");
				} else {
					searchButton.setText("搜索");
				}
			}
		});

		titleText.setText(bkName);
		popButton.setOnClickListener(this);
		allCollegeLayout.setOnClickListener(this);
		attentionLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		writeButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		changeCollegeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Selects the all-colleges tab, which also adds the first fragment through switchFragment.
		onClick(allCollegeLayout);
	}

	private void doSearch() 
	{
		MobclickAgent.onEvent(this, "forum_search");
		// Sent under the key "tittle" as written; receivers must read the same key.
		String tittle = searchEdit.getText().toString().trim();
		Intent intent = new Intent("updata_forum");
		intent.putExtra("tittle", tittle);
		sendBroadcast(intent);
		return;
	}

	// 显示所有院校
	private void showAllColleges() {
		// Colours the first tab's underline and text orange and the other tab white and grey, then
		// switches to fragment 0.
		lineOneView.setBackgroundColor(getResources().getColor(R.color.orange));
		allCollegeText.setTextColor(getResources().getColor(R.color.orange));
		lineTwoView.setBackgroundColor(getResources().getColor(R.color.white));
		attentionText.setTextColor(getResources().getColor(
				R.color.text_grey2));
		switchFragment(fragments[0]);
	}

	// 显示关注的院校
	private void showAttentionColleges() {
		lineOneView.setBackgroundColor(getResources().getColor(R.color.white));
		allCollegeText.setTextColor(getResources().getColor(R.color.text_grey2));
		lineTwoView.setBackgroundColor(getResources().getColor(R.color.orange));
		attentionText.setTextColor(getResources().getColor(R.color.orange));
		switchFragment(fragments[1]);
	}

	/**
	 * Request code 11 is shared by writing, information and college change, so a RESULT_OK from
	 * any of them sends the plain refresh broadcast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 11:
				sendBroadcast(new Intent("updata_forum"));
				break;
			default:
				break;
			}
		}

	}
	/**
	 * View的点击回调
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		// 发帖
		case R.id.iv_write:
			try {
				// Called only for its exception: when it throws LocalException the write screen is
				// not opened.
				CommonDataInterface.getUUID();
				Intent writeIntent = new Intent(this,
						ForumNewInviationActivity.class);
				writeIntent.putExtra("bkName", bkName);
				writeIntent.putExtra("bigBKId", bigBkId);
				startActivityForResult(writeIntent, 11);
			} catch (LocalException e) {
				e.printStackTrace();
			}
			return;
			// 用户信息
		case R.id.iv_more:
			// The information screen opens only when getUUID succeeds, and also uses request code
			// 11.
			try {
				CommonDataInterface.getUUID();
				MobclickAgent.onEvent(ForumNewDetailActivity.this, "forum_more");
				Intent informationIntent = new Intent(this,
						ForumNewInformationActivity.class);
				startActivityForResult(informationIntent, 11);
			} catch (LocalException e) {
				e.printStackTrace();
			}
			return;
			// 搜索
		case R.id.tv_sheach:
			// An empty search acts as cancel: it broadcasts a refresh with no title and swaps the
			// search bar back for the college title bar.
			if (searchEdit.getText().toString().trim().length() == 0) {
				Intent intent = new Intent("updata_forum");
				sendBroadcast(intent);
				selectForumLayout.setVisibility(View.GONE);
				collegeLayout.setVisibility(View.VISIBLE);
				popButton.setVisibility(View.VISIBLE);
				changeCollegeButton.setVisibility(View.VISIBLE);
			} else {
				doSearch();
			}
			// The keyboard is hidden in both cases.
			inputManager.hideSoftInputFromWindow(
					searchEdit.getWindowToken(),0);
			return;
			// 弹出或关闭搜索框
		case R.id.iv_pop:
			// popOpen tracks whether the search bar currently replaces the college title and its
			// buttons.
			popOpen = !popOpen;
			if (popOpen) {
				selectForumLayout.setVisibility(View.VISIBLE);
				collegeLayout.setVisibility(View.GONE);
				popButton.setVisibility(View.GONE);
				changeCollegeButton.setVisibility(View.GONE);
			} else {
				selectForumLayout.setVisibility(View.GONE);
				collegeLayout.setVisibility(View.VISIBLE);
				popButton.setVisibility(View.VISIBLE);
				changeCollegeButton.setVisibility(View.VISIBLE);
			}
			return;
		case R.id.iv_back:
			// Reports RESULT_OK to the launching screen before closing.
			setResult(RESULT_OK);
			finish();
			return;
		case R.id.rl_allColege:
			showAllColleges();
			return;
		case R.id.rl_attentionColege:
			try {
				// When this throws, the all-colleges tab is shown instead, so a tab is still
				// selected.
				CommonDataInterface.getUUID();
				showAttentionColleges();
			} catch (LocalException e) {
				e.printStackTrace();
				showAllColleges();
			}
			return;
		case R.id.iv_changeColege:
			try {
				CommonDataInterface.getUUID();
				// The college-change event is logged only when the screen will actually open.
				MobclickAgent.onEvent(ForumNewDetailActivity.this,
						"forum_change_university");
				Intent writeIntent = new Intent(this,
						TargetForumCollegeActivity.class);
				startActivityForResult(writeIntent, 11);
			} catch (LocalException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since window features cannot be requested after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		NetworkUtil2.initStatusBar(this);
		setContentView(R.layout.new_forumdetail_activity);
		// readIntent runs before initViews because the title text is set from bkName there.
		readIntent();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
