/*
 * Lets the user change their area, either by tapping a hot city or by searching cities by keyword.
 * Each text change is filtered, and a non-empty query posts message 1, which reloads the result
 * list from WillDataInterface. A chosen city goes to saveArea, which on a worker thread sends it
 * to the server and then updates the locally saved user info. On success the screen returns the
 * area under the "area" extra and closes; on failure it shows a toast.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CityGridAdapter;
import com.talletia.bestwill.adapter.CityListAdapter;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区修改
 * */
public class AreaModifyActivity extends TitleBaseActivity {
	private EditText searchEdit;// 自动匹配城市关键字输入框
	/**
	 * The adapter was given this same list, so searches refill it in place rather than replacing
	 * it.
	 */
	private List<NameCodeEntity> cities;// 搜索到的城市
	private CityListAdapter cityAdapter;// 搜索结果城市列表
	/**
	 * Set on the main thread by a click, then read by the save thread and by message 0.
	 */
	private String selectedArea;// 已选择城市名称

	/**
	 * 初始化页面控件、事件
	 * */
	private void initView() {
		// 初始化热门城市列表
		GridView hotCityGridView = (GridView) findViewById(R.id.hot_gridView);
		// The click listener calls getHotCity() again and picks by position, so both calls must
		// return the same order.
		hotCityGridView.setAdapter(new CityGridAdapter(WillDataInterface
				.getHotCity(), this));
		hotCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				selectedArea = WillDataInterface.getHotCity().get(position)
						.getName();
				saveArea();
			}
		});

		searchEdit = (EditText) findViewById(R.id.ed_pop);
		final LinearLayout layoutCity = (LinearLayout) findViewById(R.id.layout_city);
		// 初始化搜索结果城市列表
		final ListView cityListView = (ListView) findViewById(R.id.city_listview);
		cities = new ArrayList<NameCodeEntity>();
		cityAdapter = new CityListAdapter(cities, this);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedArea = cities.get(position).getName();
				saveArea();
			}
		});

		// 搜索栏的响应逻辑
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				//过滤输入内容
				String strContent = searchEdit.getText().toString();
				// If filtering changes the text, setText runs this watcher again; the second pass
				// finds nothing to filter and stops.
				String filtered = NetworkUtil2.filterInput(strContent);
				if(!strContent.equals(filtered)){
					searchEdit.setText(filtered);
					//设置新的光标所在位置
					searchEdit.setSelection(filtered.length()); 
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = searchEdit.getText().toString();
				// Sending message 1 runs the search after the current text-change callbacks
				// finish; an empty field switches back to the hot-city view.
				if (str.length() != 0) {// 显示搜索结果
					// 显示搜索出来的城市
					handler.sendEmptyMessage(1);

					layoutCity.setVisibility(View.GONE);
					cityListView.setVisibility(View.VISIBLE);
				}else{  
					//显示热门城市
					layoutCity.setVisibility(View.VISIBLE);
					cityListView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Codes: 0 = saved, return the area; 1 = rerun the search; 2 = save failed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Intent intent = new Intent();
				intent.putExtra("area", selectedArea);
				setResult(RESULT_OK, intent);
				AreaModifyActivity.this.finish();
				break;
			case 1:
				// Whitespace-only input still reaches here, since the length check above does not
				// trim, and searches with an empty key.
				String strKey = searchEdit.getText().toString().trim();
				cities.clear();
				cities.addAll(WillDataInterface.getCity(strKey));
				// 搜索结果为空时提示
				if (cities.size() == 0) {
					ToastUtil.show(AreaModifyActivity.this, "输入条件无效",
							1000);
				}
				// The list is refreshed even when empty, so old results never stay visible.
				cityAdapter.notifyDataSetChanged();
				break;
			case 2:
				ToastUtil.show(AreaModifyActivity.this, "保存失败",
						1000);
				break;
			}
		};
	};

	/**
	 * When offline, only a toast is shown and nothing is saved.
	 */
	private void saveArea() {
		if (NetworkUtil2.isNetworkAvailable()) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					UserInfoEntity entity = new UserInfoEntity();
					entity.setArea(selectedArea);
					try {
						// The server is updated first, then the local copy; a LocalException after
						// a successful server call still ends in message 2.
						NetInterface.getInstance().modifyUserInfo(entity,
								CommonDataInterface.getUUID());
						UserInfoEntity lacalUserInfo = PersonDataInterface
								.getUserInfo();
						lacalUserInfo.setArea(selectedArea);
						PersonDataInterface.saveUserinfo(lacalUserInfo);
					} catch (HttpException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
						return;
					} catch (LocalException e) {
						handler.sendEmptyMessage(2);
						return;
					}
					// This is sent only when saving succeeded, so the screen returns
					// the chosen area and closes.
					handler.sendEmptyMessage(0);
				}
			}).start();
		} else {
			ToastUtil.show(this, getString(R.string.networ_unable),
					1000);
		}
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentLayout must come before initView, which looks up views in that layout.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.area_belong);
		setTitleText(getString(R.string.area_belong));
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page session that onResume starts.
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("AreaModifyActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("AreaModifyActivity");
	}

}
