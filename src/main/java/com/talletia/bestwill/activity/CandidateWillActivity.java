/*
 * Lists the user's saved WillEntity choices and lets them be deleted in an edit mode. onCreate
 * wires the views and a WillMessageHandler, which is passed to WillAdapter. It then loads all
 * entries from DtoInterface on a background thread and posts them back as message 0. Messages 2 to
 * 10 each append one field of an item marked for deletion to its own list. Leaving edit mode
 * through the title's right button passes those lists to the DaoInterface delete calls and empties
 * them. The match info from the "term" extra is shown in the header at each onStart.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.WillAdapter;
import com.talletia.bestwill.datainterface.DaoInterface;
import com.talletia.bestwill.datainterface.DtoInterface;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.WillEntity;

import java.util.ArrayList;
import java.util.List;

public class CandidateWillActivity extends TitleBaseActivity {
	private WillMessageHandler willHandler;
	private WillAdapter willAdapter;
	private LoadingDialog loadingDialog;
	/**
	 * The raw result of the last load. willItems is the list actually bound to the adapter.
	 */
	private List<WillEntity> willList;
	private ListView listView;

	private TextView typeText, scoreText, enrollText;
	private MatchMeInEntity matchInfo;
	private List<WillEntity> willItems = new ArrayList<WillEntity>();

	/**
	 * These parallel lists are read together by index when deletions run. The i-th entry of each
	 * university list, and likewise of each major list, must therefore belong to the same item.
	 * Each list must also hold at least as many entries as universityNames or majorNames, or
	 * get(i) throws.
	 */
	private List<String> universityNames = new ArrayList<String>();
	private List<String> universityProvinces = new ArrayList<String>();
	private List<String> universityCodes = new ArrayList<String>();

	private List<String> majorNames = new ArrayList<String>();
	private List<String> majorCodes = new ArrayList<String>();
	private List<String> majorGroups = new ArrayList<String>();
	private List<String> majorPlans = new ArrayList<String>();
	private List<String> majorRemarks = new ArrayList<String>();
	private List<String> majorIds = new ArrayList<String>();

	/**
	 * False shows the modify label. True shows the confirm label and marks the session in which
	 * deletions are collected.
	 */
	private boolean inEditMode = false;

	private void showMatchInfo() {
		if (matchInfo != null) {
			typeText.setText(matchInfo.getCategory());
			scoreText.setText(matchInfo.getScore() + "");
			enrollText.setText(matchInfo.getEnrollType());
		}
	}

	private void loadWillData() {
		if (getIntent() != null) {
			matchInfo = (MatchMeInEntity) getIntent().getSerializableExtra(
					"term");
		}
		new Thread() {
			public void run() {
				willList = DtoInterface.getWillAll();
				// A null result posts no message.
				if (willList != null) {
					willHandler.obtainMessage(0, willList).sendToTarget();
				}
			};
		}.start();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		listView = (ListView) findViewById(R.id.lv_content);
		// The handler must already exist at this point, which is why onCreate creates willHandler
		// before calling initViews.
		willAdapter = new WillAdapter(willItems, this, willHandler);
		listView.setAdapter(willAdapter);
		getRightText().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				com.umeng.analytics.MobclickAgent.onEvent(CandidateWillActivity.this, "CandidateWillActivity_save");
				// Each tap flips the mode. The first tap enters edit mode; the second runs the
				// queued deletions and restores the modify label.
				inEditMode = !inEditMode;
				if (inEditMode) {
					getRightText().setText(getString(R.string.find_sure));
					getRightText().setTextColor(getResources().getColor(R.color.orange));
				}else{
					// Deletions are applied only when leaving edit mode, using every field
					// collected during this edit session.
					for(int i = 0; i < universityNames.size(); i++){
						DaoInterface.delWillUniversity(universityNames.get(i), universityProvinces.get(i), universityCodes.get(i));
					}
					for(int i = 0; i < majorNames.size(); i++){
						DaoInterface.delWillMajor(majorNames.get(i), majorCodes.get(i), majorGroups.get(i), majorPlans.get(i), majorRemarks.get(i), majorIds.get(i));
					}
					// Cleared so the next edit session starts with no pending deletions and the
					// same item is not deleted twice.
					universityNames.clear();
					universityProvinces.clear();
					universityCodes.clear();
					majorNames.clear();
					majorCodes.clear();
					majorGroups.clear();
					majorPlans.clear();
					majorRemarks.clear();
					majorIds.clear();
					getRightText().setText(getString(R.string.modify));
					getRightText().setTextColor(getResources().getColor(R.color.title_text_color));
				}
				// The adapter is told the new mode only after the pending lists have been handled.
				willAdapter.setEditMode(inEditMode);
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.candidate_will_activity);
		setTitleText(getString(R.string.candidate_will));
		showRightText();
		getRightText().setText(getString(R.string.modify));
		getRightText().setTextColor(getResources().getColor(R.color.title_text_color));
		typeText = (TextView) findViewById(R.id.tv_type);
		scoreText = (TextView) findViewById(R.id.tv_score);
		enrollText = (TextView) findViewById(R.id.tv_enroll);

		// Must come before initViews, which hands it to WillAdapter. initViews in turn creates
		// loadingDialog before showLoading uses it and before message 0 can dismiss it.
		willHandler = new WillMessageHandler();
		initViews();
		loadWillData();
		NetworkUtil2.showLoading(loadingDialog, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onBack() {
		setResult(RESULT_OK);
		finish();
	}

	public class WillMessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 数据加载完成
				willItems.clear();
				// Copied into willItems, which the adapter holds, so the displayed list is
				// replaced in place.
				willItems.addAll((List<WillEntity>) msg.obj);
				// An empty result switches listView to the no-data display.
				if (willItems.size() == 0) {
					addNoData(listView);
				} else {
					addData(listView);
				}
				willAdapter.notifyDataSetChanged();
				loadingDialog.dismiss();
				break;
			case 1:// 无更多数据，提示toast
				ToastUtil.show(CandidateWillActivity.this,
						getString(R.string.no_more_data), 1000);
				loadingDialog.dismiss();
				break;
			// 2-10: 收集待删除志愿的各项字段
			case 2:
				universityNames.add((String) msg.obj);
				break;
			case 3:
				universityProvinces.add((String) msg.obj);
				break;
			case 4:
				universityCodes.add((String) msg.obj);
				break;
			case 5:
				majorNames.add((String) msg.obj);
				break;
			case 6:
				majorCodes.add((String) msg.obj);
				break;
			case 7:
				majorGroups.add((String) msg.obj);
				break;
			case 8:
				majorPlans.add((String) msg.obj);
				break;
			case 9:
				majorRemarks.add((String) msg.obj);
				break;
			case 10:
				majorIds.add((String) msg.obj);
				break;
			}
		}
	}

	/**
	 * Stores the new match info without redrawing. showMatchInfo picks it up at the next onStart.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null) {
			matchInfo = (MatchMeInEntity) intent.getSerializableExtra("term");
		}
	}

	/**
	 * The back key and the title back button both return RESULT_OK to the caller.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("CandidateWillActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("CandidateWillActivity");
	}

	@Override
	protected void onStart() {
		super.onStart();
		showMatchInfo();
	}
}
