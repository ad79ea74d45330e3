/*
 * Shows a province's historical admission batch score lines as two tables, split into 理科 and 文科
 * tabs. onCreate starts a background fetch of the student's match info. Handler message 4 then
 * builds the column headers from the student's province and calls loadEnrollLines, which fetches
 * the score lines on another thread and posts message 1. refreshEnrollTables filters the cached
 * EnrollLines by the selected subjectType and refills the row lists that the two EnrollRowAdapter
 * instances read directly. Tab clicks reuse the cached lines and only fetch again while none have
 * arrived.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.HeaderGridAdapter;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.NoScrollGridView;
import com.talletia.bestwill.view.NoScrollListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.constants.CategoryData;
import com.talletia.bestwilldata.entity.EnrollLine;
import com.talletia.bestwilldata.entity.EnrollLineItem;
import com.talletia.bestwilldata.entity.KeyValueSI;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BatchLineActivity extends TitleBaseActivity {
	private LoadingDialog loadingDialog;
	private LinearLayout currentYearLayout, contentLayout;
	private NoScrollGridView currentYearGrid, defaultYearGrid;
	private HeaderGridAdapter currentGridAdapter, defaultGridAdapter;
	private NoScrollListView currentYearList, defaustYearList;
	private EnrollRowAdapter currentListAdapter, defaultListAdapter;
	private MatchMeInEntity matchInfo;
	private View liLine, wenLine;
	private String studentsProvince;

	/**
	 * Null until the network fetch returns. The tab listeners use null to choose between fetching
	 * and just re-filtering.
	 */
	List<EnrollLine> EnrollLines = null;
	/**
	 * Each row holds one year's values as strings, with the year at index 0. The adapters hold
	 * these same list objects, so the lists are cleared and refilled in place rather than
	 * replaced.
	 */
	private List<List<String>> currentYearRows = new ArrayList<List<String>>();
	private List<List<String>> defaultYearRows = new ArrayList<List<String>>();
	/**
	 * Header text for the grid above each table. The grid column count is set from the list size,
	 * so the headers line up with the row cells.
	 */
	private List<String> currentYearHeaders = new ArrayList<String>();
	private List<String> defaultYearHeaders = new ArrayList<String>();
	/**
	 * The selected tab's subject, compared case-insensitively with EnrollLine.getType(). It starts
	 * on the 理科 tab.
	 */
	private String subjectType = "理科";
	/**
	 * Created during field initialization on the main thread, so messages sent from the worker
	 * threads are handled on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			case 2:
				refreshEnrollTables();
				loadingDialog.dismiss();
				break;
			case 4:
				// Runs after loadMatchInfo's worker thread has replaced matchInfo, so the province
				// read here is the loaded one.
				studentsProvince = matchInfo.getStudents();
				setTitleText(matchInfo.getStudents() + "历年录取批次线");
				// For 广东 the lower table uses the fixed CategoryData.BATCHES names instead of the
				// province's own batch names.
				if ("广东".equals(studentsProvince)) {
					currentYearHeaders.addAll(CandidateRules
							.getBatchNames(studentsProvince));
					defaultYearHeaders.addAll(Arrays.asList(CategoryData.BATCHES));
				} else {
					currentYearHeaders.addAll(CandidateRules
							.getBatchNames(studentsProvince));
					defaultYearHeaders.addAll(CandidateRules
							.getBatchNames(studentsProvince));
				}
				// Inserted at position 0 to title the year column that refreshEnrollTables puts
				// first in each row. With three batch names, for example, each grid gets four
				// columns.
				currentYearHeaders.add(0, "年份");
				defaultYearHeaders.add(0, "年份");
				currentGridAdapter.notifyDataSetChanged();
				defaultGridAdapter.notifyDataSetChanged();
				currentYearGrid.setNumColumns(currentYearHeaders.size());
				defaultYearGrid.setNumColumns(defaultYearHeaders.size());
				// The score lines depend on studentsProvince, so the fetch starts only once the
				// province is known.
				loadEnrollLines();
				break;
			// Any other message code is reported to the user as a data error and ends the loading
			// dialog.
			default:
				ToastUtil.show(BatchLineActivity.this, "数据异常", 1000);
				loadingDialog.dismiss();
				break;
			}
		}
	};

	/**
	 * The empty entity keeps matchInfo non-null until the worker thread assigns the loaded one.
	 */
	private void loadMatchInfo() {
		matchInfo = new MatchMeInEntity();
		new Thread() {
			public void run() {
				matchInfo = DataManager.getInstance().getMatchInfo();
				handler.sendEmptyMessage(4);
			};
		}.start();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		RelativeLayout liRelative = (RelativeLayout) findViewById(R.id.rl_li);
		RelativeLayout wenRelative = (RelativeLayout) findViewById(R.id.rl_wen);
		// Declared final so the click listeners below can restyle both labels.
		final TextView liText = (TextView) findViewById(R.id.tv_li);
		final TextView wenText = (TextView) findViewById(R.id.tv_wen);
		liLine = (View) findViewById(R.id.redline_liView);
		wenLine = (View) findViewById(R.id.redline_wenView);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		currentYearLayout = (LinearLayout) findViewById(R.id.ll_currentyear);
		currentYearGrid = (NoScrollGridView) findViewById(R.id.gv_currentyear);
		defaultYearGrid = (NoScrollGridView) findViewById(R.id.gv_defaultyear);
		currentYearList = (NoScrollListView) findViewById(R.id.lv_currentyear);
		defaustYearList = (NoScrollListView) findViewById(R.id.lv_defaustyear);
		currentGridAdapter = new HeaderGridAdapter(this, currentYearHeaders);
		defaultGridAdapter = new HeaderGridAdapter(this, defaultYearHeaders);
		currentYearGrid.setAdapter(currentGridAdapter);
		defaultYearGrid.setAdapter(defaultGridAdapter);
		// The adapters wrap the row lists themselves, so calling notifyDataSetChanged after
		// refilling those lists is enough to redraw.
		currentListAdapter = new EnrollRowAdapter(currentYearRows);
		defaultListAdapter = new EnrollRowAdapter(defaultYearRows);
		currentYearList.setAdapter(currentListAdapter);
		defaustYearList.setAdapter(defaultListAdapter);

		liRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				subjectType = "理科";
				liText.setTextColor(getResources().getColor(R.color.orange));// 设置字体颜色
				liText.setTextSize(16);// 字符的大小
				wenText.setTextColor(getResources().getColor(
						R.color.text_content));// 设置字体颜色
				wenText.setTextSize(15);// 字符的大小
				liLine.setVisibility(View.VISIBLE);
				wenLine.setVisibility(View.INVISIBLE);
				// The lines are fetched once for both subjects. Switching tabs afterwards only
				// re-filters the cached list.
				if (EnrollLines == null)
					loadEnrollLines();
				else
					refreshEnrollTables();
			}
		});

		wenRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				subjectType = "文科";
				wenText.setTextColor(getResources().getColor(R.color.orange));// 设置字体颜色
				wenText.setTextSize(16);// 字符的大小
				liText.setTextColor(getResources().getColor(
						R.color.text_content));// 设置字体颜色
				liText.setTextSize(15);// 字符的大小
				liLine.setVisibility(View.INVISIBLE);
				wenLine.setVisibility(View.VISIBLE);
				if (EnrollLines == null)
					loadEnrollLines();
				else
					refreshEnrollTables();
			}
		});

	}

	/**
	 * Needs studentsProvince to be set. With no network it shows the retry view, whose callback
	 * calls this method again.
	 */
	private void loadEnrollLines() {
		if (NetworkUtil2.isNetworkAvailable()) {
			NetworkUtil2.showLoading(loadingDialog, this);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						EnrollLines = NetInterface.getInstance().getEnrollLine(
								studentsProvince);
						// Message 1 makes the handler rebuild the tables and dismiss the dialog on
						// the UI thread.
						handler.obtainMessage(1).sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
						loadingDialog.dismiss();
					}
				}
			}).start();
		} else {
			showNoNetworkView(new NoNetWorkView.RetryListener() {

				@Override
				public void onRetry() {
					loadEnrollLines();
				}
			});
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			loadingDialog.dismiss();
		}
	}

	/**
	 * 该方法会刷新当前tab的数据视图
	 */
	private void refreshEnrollTables() {
		// An absent or empty result selects the no-data display for contentLayout. The row lists
		// are still cleared below, so both tables end up empty.
		if (EnrollLines == null || EnrollLines.size() == 0) {
			addNoData(contentLayout);
		} else {
			addData(contentLayout);
		}
		currentYearRows.clear();
		defaultYearRows.clear();
		if (EnrollLines != null) for (EnrollLine el : EnrollLines) {
			// Only lines whose type matches the selected tab contribute rows.
			if (el.getType().equalsIgnoreCase(subjectType)) {
				// m is declared outside the loop so the check after it can tell whether the search
				// stopped early on a match.
				int m = 0;
				for (; m < el.getL_EnrollLineItem().size(); m++) {
					// An item goes to the current-year table only when its trimmed year is 2016
					// and the student's province is 广东. In every other case the loop skips the
					// item and runs to the end.
					EnrollLineItem eli = el.getL_EnrollLineItem().get(m);
					if (!eli.getYear().trim().equalsIgnoreCase("2016")
							|| !"广东".equals(matchInfo.getStudents()))
						continue;
					List<String> row = new ArrayList<String>();
					for (int n = 0; n < eli.getL_KeyValueSI().size(); n++) {
						KeyValueSI kvsi = eli.getL_KeyValueSI().get(n);
						// Values are converted to strings in item order, which must match the
						// header order for the columns to line up.
						row.add("" + kvsi.getValue());
					}
					row.add(0, eli.getYear());
					currentYearRows.add(row);
					currentYearLayout.setVisibility(View.VISIBLE);

					// Stops at the first qualifying item, which leaves m below the item count.
					break;
				}
				// Reached only when no item qualified, for example for a student outside 广东, or
				// for a 广东 line with no 2016 item. Then every item of the line becomes a row in
				// the lower table; a line that did match adds nothing there.
				if(m >= el.getL_EnrollLineItem().size()){
					for (int n = 0; n < el.getL_EnrollLineItem().size(); n++) {
						EnrollLineItem eli = el.getL_EnrollLineItem().get(n);
						List<String> row = new ArrayList<String>();
						for (int p = 0; p < eli.getL_KeyValueSI().size(); p++) {
							KeyValueSI kvsi = eli.getL_KeyValueSI().get(p);
							row.add("" + kvsi.getValue());
						}
						row.add(0, eli.getYear());
						defaultYearRows.add(row);
					}
				}
			}
		}
		// Both tables redraw from the refilled lists, even when those lists are empty.
		currentListAdapter.notifyDataSetChanged();
		defaultListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.batchline);
		loadMatchInfo();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so a dialog still showing from a pending fetch does not outlive the
		// activity's window.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * 历年分数线Adapter
	 */
	private class EnrollRowAdapter extends BaseAdapter {
		/**
		 * Shares the activity's row list instead of copying it, so refreshes reach the adapter
		 * directly.
		 */
		private List<List<String>> mList;

		public EnrollRowAdapter(List<List<String>> list) {
			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh item view on every call and builds its cells in code, because the
			// number of columns depends on the row.
			View view = LayoutInflater.from(BatchLineActivity.this).inflate(
					R.layout.batchlineadapter, null);
			LinearLayout outLayout = (LinearLayout) view
					.findViewById(R.id.fenshu);
			// Row height is fixed at 40dp, converted to pixels.
			LinearLayout rowLayout = new LinearLayout(BatchLineActivity.this);
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtil.dp2px(BatchLineActivity.this, 40)));
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Each cell has width 0 and weight 1, so the cells share the width equally. For
			// example, a row ["2016","510","450"] gets three cells with two 1dp separators between
			// them.
			for (int n = 0; n < mList.get(position).size(); n++) {
				TextView tv = new TextView(BatchLineActivity.this);
				tv.setTextColor(getResources().getColor(R.color.text_content));
				tv.setTextSize(15);
				tv.setGravity(Gravity.CENTER);
				tv.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtil.dp2px(
						BatchLineActivity.this, 40), 1));
				tv.setText(mList.get(position).get(n));
				rowLayout.addView(tv);
				// 添加列间分割线
				if (n != mList.get(position).size() - 1) {
					View septalView = new View(BatchLineActivity.this);
					septalView.setBackgroundColor(getResources().getColor(
							R.color.gray_septal_line));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							DensityUtil
									.dp2px(BatchLineActivity.this, 1f),
							DensityUtil.dp2px(BatchLineActivity.this, 40f));
					septalView.setLayoutParams(params);
					rowLayout.addView(septalView);
				}
			}
			// Alternates the row background: even positions are white and odd positions are
			// blue_three.
			if (position % 2 == 0) {
				rowLayout.setBackgroundColor(getResources().getColor(R.color.white));
			} else {
				rowLayout.setBackgroundColor(getResources().getColor(R.color.blue_three));
			}
			outLayout.addView(rowLayout);

			return view;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("BatchLineActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("BatchLineActivity");
	}
}
