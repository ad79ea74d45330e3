/*
 * Lists university enrollment scores filtered by pichi, leibie and year pickers, a province, and
 * an optional school picked on another screen. onCreate starts a MatchInfoLoader on a fresh
 * MatchMeInEntity and builds the views. bindMatchInfo then copies the loaded values into the
 * filter fields and builds each option list with a parallel Boolean list marking the selected
 * entry. loadData sets the paging offset and starts a SchoolEnrollLoader, triggered by load-more
 * and by results from other screens. showEmptyView and hideEmptyView switch the no-data page based
 * on the size of enrollScores.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.EnrollScoreAdapter;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.OptionPickerDialog;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.UniversityEnrollScore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchoolEnrollActivity extends TitleBaseActivity {
	LinearLayout pichiLayout;
	TextView tvOne;
	TextView tvTwo;
	TextView tvThree;
	TextView tvGray;
	String enrollType;
	String category;
	String year;
	String province;
	String school = "";
	int offset;
	LinearLayout leibieLayout;
	LinearLayout yearLayout;
	TextView pichiText;
	TextView leibieText;
	TextView yearText;
	EnrollScoreAdapter adapter;
	OptionPickerDialog pichiPicker;
	OptionPickerDialog leibiePicker;
	OptionPickerDialog yearPicker;
	LoadingDialog loadingDialog;
	List<String> pichiOptions;
	List<String> leibieOptions;
	List<String> yearOptions;
	/**
	 * Rows shown by the adapter; its size is the offset for the next page.
	 */
	List<UniversityEnrollScore> enrollScores = new ArrayList<UniversityEnrollScore>();
	/**
	 * Each flag list stays index-aligned with its option list, and a true at index i marks option
	 * i as selected. schoolChecked is only handed to the adapter here.
	 */
	List<Boolean> schoolChecked = new ArrayList<Boolean>();
	List<Boolean> enrollTypeChecked = new ArrayList<Boolean>();
	List<Boolean> yearChecked = new ArrayList<Boolean>();
	List<Boolean> categoryChecked = new ArrayList<Boolean>();
	/**
	 * MODE_FIRST restarts paging from 0, and any other mode appends after the loaded rows.
	 * MODE_SECOND is also the message sent when there is no network.
	 */
	private final int MODE_FIRST = 0;
	private final int MODE_SECOND = 1;
	SafeHandler handler = new SafeHandler(this,new SchoolEnrollHandlerCallback(this));
	RefreshListView listView;
	private ImageView searchImage; // 搜索按钮
	MatchMeInEntity matchInfo;
	private String[] yearChoices = new String[] { "2015年", "2014年", "2013年","2012年" };
	private LinearLayout noDataLayout;
	ImageView pichiArrow;
	ImageView leibieArrow;
	ImageView yearArrow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.schoolenroll);
		loadingDialog = new LoadingDialog(this);
		loadMatchInfo();
		initView();
	}
	
	/**
	 * For example, with 15 rows loaded, a MODE_SECOND call sets offset to 15.
	 */
	void loadData(int mode) {
		if(mode == MODE_FIRST){
			offset = 0;
		}else{
			offset = enrollScores.size();
		}
		if(NetworkUtil2.isNetworkAvailable()){
			NetworkUtil2.showLoadingDialog(loadingDialog, this);
			new SchoolEnrollLoader(this,mode).start();
		}else{
			Toast.makeText(SchoolEnrollActivity.this, R.string.networ_unable, Toast.LENGTH_LONG).show();
			// The loader is skipped, and the handler receives message 1 instead.
			handler.sendEmptyMessage(MODE_SECOND);
		}
	}
	
	/**
	 * 为了下拉框不出现重复选择，只选中第一项
	 */
	private void selectFirstOnly(List<Boolean> checkList){
		// A null list is ignored. Index 0 becomes true and all others false, so [false, true,
		// false] becomes [true, false, false].
		if(checkList != null){
			for(int i = 0; i < checkList.size(); i ++){
				if(i == 0){
					checkList.set(i, true);
					continue;
				}
				checkList.set(i, false);
			}
		}
	}
	
	private void loadMatchInfo() {
		matchInfo = new MatchMeInEntity();
		new MatchInfoLoader(this).start();
	}
	
	/**
	 * 清空选中状态
	 */
	private void clearSelection(List<Boolean> checkList) {
		if (checkList != null) {
			for (int i = 0; i < checkList.size(); i++) {
				checkList.set(i, false);
			}
		}
	}
	
	private void initView() {
		noDataLayout = (LinearLayout) findViewById(R.id.nodata_page);
		searchImage = (ImageView) findViewById(R.id.iv_search_image);
		searchImage.setVisibility(View.VISIBLE);
		searchImage.setOnClickListener(new SearchClickListener(this));
		tvGray = (TextView) findViewById(R.id.tv_gray);
		tvOne = (TextView) findViewById(R.id.tv_one);
		tvTwo = (TextView) findViewById(R.id.tv_two);
		tvThree = (TextView) findViewById(R.id.tv_three);
		pichiLayout = (LinearLayout) findViewById(R.id.ll_pichi);
		leibieLayout = (LinearLayout) findViewById(R.id.ll_leibie);
		yearLayout = (LinearLayout) findViewById(R.id.ll_year);
		pichiText = (TextView) findViewById(R.id.tv_pichi);
		leibieText = (TextView) findViewById(R.id.tv_leibie);
		yearText = (TextView) findViewById(R.id.tv_year);
		pichiArrow = (ImageView)findViewById(R.id.iv_pichi);
		leibieArrow = (ImageView)findViewById(R.id.iv_leibie);
		yearArrow = (ImageView)findViewById(R.id.iv_year);
		adapter = new EnrollScoreAdapter(this, enrollScores,
				schoolChecked);
		listView = (RefreshListView) findViewById(R.id.refreshlistview);
		// Passes 8, the value of View.GONE. Only load-more is wired below, with no refresh
		// listener.
		listView.setHeaderViewVisable(8);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new SchoolLoadMoreListener(this));
		pichiLayout.setOnClickListener(new PichiClickListener(this));
		leibieLayout.setOnClickListener(new LeibieClickListener(this));
		yearLayout.setOnClickListener(new YearClickListener(this));
	}
	
	final void showEmptyView(){
		// Acts only when there are no rows and the page is not already visible; hideEmptyView is
		// the mirror case.
		if(enrollScores == null|| enrollScores.size() == 0){
			if(noDataLayout.getVisibility() != View.VISIBLE){
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	final void hideEmptyView(){
		if(enrollScores != null&&  enrollScores.size() != 0){
			if(noDataLayout.getVisibility() == View.VISIBLE){
				noDataLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 将加载到的信息绑定到界面
	 */
	final void bindMatchInfo() {
		// getStudents() supplies both the title and the initial province. year starts at "2015" to
		// match the first year choice, which is preselected below.
		setTitleText(matchInfo.getStudents() + "历年录取");
		enrollType = matchInfo.getEnrollType();
		category = matchInfo.getCategory();
		year = "2015";
		province = matchInfo.getStudents();
		pichiText.setText(matchInfo.getEnrollType());
		leibieText.setText(matchInfo.getCategory());
		// Each option list is built once, behind its null check, so a repeat call does not append
		// duplicate flags.
		if (pichiOptions == null) {
			List<String> list = Arrays.asList(CandidateRules
					.getEnrollTypes(matchInfo.getStudents()));
			pichiOptions = new ArrayList<String>();
			pichiOptions.addAll(list);
			// The flags are computed after this insert, so they line up with the shifted options.
			// Three types from CandidateRules give four options and four flags, true where an
			// entry equals the match info's enroll type.
			pichiOptions.add(0, "不限");
			for (int i = 0; i < pichiOptions.size(); i++) {
				if (matchInfo.getEnrollType().equals(pichiOptions.get(i))) {
					enrollTypeChecked.add(true);
				} else {
					enrollTypeChecked.add(false);
				}
			}
		}
		if (leibieOptions == null) {
			leibieOptions = new ArrayList<String>();
			leibieOptions.add("理科");
			leibieOptions.add("文科");
			for (int i = 0; i < leibieOptions.size(); i++) {
				if (matchInfo.getCategory().equals(leibieOptions.get(i))) {
					categoryChecked.add(true);
				} else {
					categoryChecked.add(false);
				}
			}
		}
		if (yearOptions == null) {
			// Arrays.asList gives a fixed-size list backed by yearChoices.
			yearOptions = Arrays.asList(yearChoices);
			for (int i = 0; i < yearOptions.size(); i++) {
				if (i == 0) {
					yearChecked.add(true);
				} else {
					yearChecked.add(false);
				}
			}
		}
	}
	
	@Override
	public void onBack() {
		this.finish();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 12:
				// Request 12 reloads from offset 0 even when data is null, keeping the current
				// filters.
				if (data != null) {
					List<String> l_school = (List<String>) data
							.getSerializableExtra("l_school");
					// An empty or missing school list clears the school filter and restores fixed
					// pichi and leibie texts and values. It then marks only the first entry of
					// each checked list.
					if(l_school == null|| l_school.size() == 0 ){
						school = "";
						this.pichiText.setText("一本");
						this.leibieText.setText("理科");
						enrollType = "第一批本科";
						category = "理科";
						selectFirstOnly(enrollTypeChecked);
						selectFirstOnly(categoryChecked);
					}else{
						// Only the first returned school is used. enrollType becomes null, and the
						// pichi and leibie selections are cleared.
						school = l_school.get(0);
						this.pichiText.setText("所有批次");
						enrollType = null;
						clearSelection(enrollTypeChecked);
						clearSelection(categoryChecked);
					}
				}
				 this.loadData(MODE_FIRST);
				break;

			case 1:
				if (data != null) {
					// Request 1 reads the province under the key "provice" and reloads only when
					// data is present.
					province = data.getStringExtra("provice");
					loadData(MODE_FIRST);
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SchoolEnrollActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SchoolEnrollActivity");
	}

}
