/*
 * Lets the user pick a target subject by typing a search or by tapping a recent or hot entry, and
 * returns the choice to the caller. Each edit is filtered in place, and every non-empty text posts
 * message 1 to the handler, which refills the shared result list from WillDataInterface and
 * refreshes its adapter. Each pick goes through finishWithSubject, which starts BestWillService to
 * save the pick to history and finishes with RESULT_OK and a "subject" extra. Back navigation
 * instead returns the trimmed search text without saving history.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CityGridAdapter;
import com.talletia.bestwill.adapter.CityListAdapter;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwill.widget.MyGridView;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.NameCodeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchSubjectsActivity extends TitleBaseActivity {
	private ListView resultListView;// 搜索输入后的结果listview
	private CityListAdapter resultAdapter;// 搜索输入后的结果listview适配器
	/**
	 * The same list instance is held by resultAdapter, so the handler clears and refills it in
	 * place; notifyDataSetChanged then shows the new rows.
	 */
	private List<NameCodeEntity> resultList = new ArrayList<NameCodeEntity>();// 搜索输入后的结果集合
	/**
	 * Collects picked names for the history-saving service; each click handler adds one name and
	 * then finishes the screen.
	 */
	private List<String> selectedSubjects;// 选中的专业集合
	private List<NameCodeEntity> historyList;// 最近浏览的集合
	private LinearLayout hotLayout;// 热门gridview 历史gridview外层布局
	private GridView hotGridView;// 热门专业的gridview
	private MyGridView historyGridView;// 最近浏览的gridview
	private EditText searchEditText;// 搜索输入框
	private InputMethodManager inputMethodManager;// 输入管理器
	private String schoolName;// 学校名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.searchsubjects);
		setTitleText("目标专业");
		selectedSubjects = new ArrayList<String>();
		// It only pre-fills the search box and may be null if the caller sent no such extra.
		schoolName = getIntent().getStringExtra("schoolName");
		initViews();
	}

	/**
	 * 初始化view 控件
	 */
	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		searchEditText = (EditText) findViewById(R.id.ed_pop);
		resultListView = (ListView) findViewById(R.id.sub_listview);
		hotLayout = (LinearLayout) findViewById(R.id.layout_sub);
		// This runs before the watcher is attached, so the pre-filled name is neither filtered nor
		// searched, and the hot and history grids stay as laid out.
		searchEditText.setText(schoolName);
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Reads the whole current text rather than s. If filterInput changes it, setText
				// rewrites the box and re-enters this watcher once with text that already passes
				// the filter, so the rewrite does not repeat.
				String editable = searchEditText.getText().toString();
				String str = NetworkUtil2.filterInput(editable.toString());
				if (!editable.equals(str)) {
					searchEditText.setText(str);
					// 设置新的光标所在位置
					searchEditText.setSelection(str.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A non-empty box hides the hot and history grids and shows the results; emptying
				// it swaps back but leaves resultList as it was.
				if (searchEditText.getText().toString().length() != 0) {
					// The query runs on the handler after this callback returns, so every edit
					// that leaves text in the box queues one search.
					handler.sendEmptyMessage(1);
					hotLayout.setVisibility(View.GONE);
					resultListView.setVisibility(View.VISIBLE);
				} else {
					hotLayout.setVisibility(View.VISIBLE);
					resultListView.setVisibility(View.GONE);
				}
			}
		});
		resultAdapter = new CityListAdapter(resultList, this);
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes resultList, the same list the adapter shows.
				String name = resultList.get(position).getName();
				selectedSubjects.add(name);
				finishWithSubject(name);
			}
		});

		resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Any change of scroll state, such as starting a drag or fling, hides the
				// keyboard.
				inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {

			}
		});
		historyGridView = (MyGridView) findViewById(R.id.zuijin_gridView);
		// The "subject" key selects the subject history, and the same key is sent as the flag when
		// saving it.
		historyList = WillDataInterface.getFindHistory("subject");
		historyGridView.setAdapter(new CityGridAdapter(historyList, this));
		historyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				String name = historyList.get(position).getName();
				selectedSubjects.add(name);
				finishWithSubject(name);
			}
		});

		hotGridView = (GridView) findViewById(R.id.hot_gridView);
		hotGridView.setAdapter(new CityGridAdapter(WillDataInterface.getHotSubject(), this));
		hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Looks the name up in a new getHotSubject() result, so it matches the tapped cell
				// only if that call returns items in the same order the adapter got at setup.
				String name = WillDataInterface.getHotSubject().get(position).getName();
				selectedSubjects.add(name);
				finishWithSubject(name);
			}
		});
	}

	/**
	 * 选择专业完成操作，结束页面
	 *
	 * @param subject 选择的专业
	 */
	private void finishWithSubject(String subject) {
		// Every caller adds a name first, so the service gets a list holding the one picked
		// subject.
		if (selectedSubjects.size() != 0) {
			// The two literals join to the action bestwill.save_select_history, and the list
			// travels as a Serializable extra.
			startService(new Intent(this, BestWillService.class).setAction("bestwill" +
					".save_select_history").putExtra("flag", "subject").putExtra("data", (Serializable) selectedSubjects));
		}
		Intent intent = new Intent();
		intent.putExtra("subject", subject);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBack() {
		Intent intent = new Intent();
		// Unlike a pick, this returns whatever is typed, trimmed, still with RESULT_OK and without
		// saving history. An empty box returns an empty string.
		intent.putExtra("subject", searchEditText.getText().toString().trim());
		setResult(RESULT_OK, intent);
		finish();
	}

	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// formatSearchText normalises the trimmed text before it is used as the query.
					String name = NetworkUtil2.formatSearchText(searchEditText.getText().toString().trim());
					// 获取查询的专业数据
					resultList.clear();
					resultList.addAll(WillDataInterface.getCheckDataSubjectInfo(name));
					// An empty result leaves the list blank and shows a one-second toast.
					if (resultList.size() == 0) {
						ToastUtil.show(SearchSubjectsActivity.this, "输入条件无效", 1000);
					}

					resultAdapter.notifyDataSetChanged();

					break;

				default:
					break;
			}
		}

		@Override
		public boolean isCancelled() {
			// Never reports cancelled, so every queued message is handled.
			return false;
		}
	});

	/**
	 * 用户点击返回键返回数据
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("subject", searchEditText.getText().toString().trim());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SearchSubjectsActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SearchSubjectsActivity");
	}
}
