/*
 * Lets the user tick service districts, grouped by city, and returns the whole group list to the
 * caller. The groups arrive as the "l_citys" extra. A title-bar popup picks which group is shown,
 * and districts holds that group's items for the adapter. The select-all toggle and
 * refreshSelectAllText keep the label in step with the shown group's check marks, and the handler,
 * which is passed to the adapter, re-runs that refresh on message 0. Back in either form runs
 * confirmSelection, which will not leave until some item in any group is checked.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ServiceDistrictAdapter;
import com.talletia.bestwill.model.CityItem;
import com.talletia.bestwill.model.CityGroup;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.CityPickerPopup;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceDistrictActivity extends TitleBaseActivity implements View.OnClickListener {
	private RelativeLayout titleLayout;// 顶部布局和spinner弹框分割线
	private ImageView arrowImage;// 展开和收缩的图片
	private TextView selectAllText, titleText;// 选择全选 Spinner标题
	private ServiceDistrictAdapter districtAdapter;// 地区适配器
	private ListView districtListView;// 地区listview
	private String selectedCity;// 选择的城市
	private CityPickerPopup cityPopup;// 选择城市的spinner
	private String[] cityNames;// 城市名称集合和spinner的数据源
	/**
	 * True when every item of the shown group is checked; it sets the label and decides which way
	 * toggleSelectAll flips.
	 */
	private boolean allSelected = true;// 是否全选标识位
	private int selectedCityIndex;// 选择城市的索引值
	/**
	 * Replaced by the intent's list in loadCities. Check flags change in place, and this same list
	 * is what gets returned.
	 */
	List<CityGroup> cities = new ArrayList<CityGroup>();// 所有地区集合
	/**
	 * Holds the same CityItem objects as the shown group in cities, so a check change made through
	 * the adapter also appears in cities.
	 */
	List<CityItem> districts = new ArrayList<CityItem>();// 某个地区集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_service_district);
		loadCities();
		initViews();
	}

	/**
	 * 加载城市集合
	 */
	private void loadCities() {
		// Default name; the loop below overrides it with the last group that holds a checked item.
		selectedCity = "广东";
		// Intent data is read whenever restoreSelectedCity returns false, which it does whether
		// or not getCurrentTerm() is null.
		if (!restoreSelectedCity()) {
			cityNames = CandidateRules.getProvinceNames().toArray(new String[0]);
			// The caller must supply "l_citys", because the loop below dereferences it.
			cities = (List<CityGroup>) getIntent().getSerializableExtra("l_citys");
			// Scans every item, so if groups 1 and 3 both have checked items, group 3 wins because
			// later matches overwrite earlier ones.
			for (int i = 0; i < cities.size(); i++) {
				List<CityItem> enities = cities.get(i).getItems();
				for (int j = 0; j < enities.size(); j++) {
					if (enities.get(j).isChecked()) {
						selectedCity = cities.get(i).getName();
						selectedCityIndex = i;
					}
				}
			}
			// If nothing is checked, the index is whatever restoreSelectedCity left, which is 0
			// when it set none. An empty list leaves districts empty.
			if (cities.size() != 0) {
				districts.addAll(cities.get(selectedCityIndex).getItems());
			}
		}
	}

	private boolean restoreSelectedCity() {
		MatchMeInEntity matchMeInEntity = CandidateRules.getCurrentTerm();
		if (matchMeInEntity == null) {
			return false;
		} else {
			// The term's students value is used as the city name and matched against the province
			// names to set the index; with no match the index keeps its value.
			selectedCity = matchMeInEntity.getStudents();
			List<String> cityList = CandidateRules.getProvinceNames();
			for (int j = 0; j < cityList.size(); j++) {
				if (selectedCity.equals(cityList.get(j)))
					selectedCityIndex = j;
			}
			return false;
		}
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_basetitle);
		titleText = (TextView) findViewById(R.id.tv_title);
		arrowImage = (ImageView) findViewById(R.id.img_baseimage);
		selectAllText = (TextView) findViewById(R.id.tv_more);
		selectAllText.setVisibility(View.VISIBLE);
		arrowImage.setVisibility(View.VISIBLE);
		titleText.setText(selectedCity);
		districtListView = (ListView) findViewById(R.id.lv_content);
		// The adapter receives handler, whose message 0 re-runs refreshSelectAllText.
		districtAdapter = new ServiceDistrictAdapter(districts, this, handler);
		districtListView.setAdapter(districtAdapter);
		titleLayout.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
		refreshSelectAllText();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_more:
				toggleSelectAll();
				break;
			case R.id.rl_basetitle:
				showCityPopup();
				break;
			default:
				break;
		}
	}

	/**
	 * 选中全选勾选式判断
	 */
	private void refreshSelectAllText() {
		// Starts true and clears on any unchecked item in the group whose name equals
		// selectedCity, so an empty group, or no matching group, counts as all selected.
		allSelected = true;
		for (int i = 0; i < cities.size(); i++) {
			if (selectedCity.equals(cities.get(i).getName())) {
				List<CityItem> enities = cities.get(i).getItems();
				for (int j = 0; j < enities.size(); j++) {
					if (!enities.get(j).isChecked()) {
						allSelected = false;
					}
				}
			}
			// This sits inside the outer loop, so the label is written once per group; with an
			// empty cities list it is not written at all.
			if (allSelected) {
				selectAllText.setText("取消全选");
			} else {
				selectAllText.setText("全选");
			}
		}
	}

	private void showCityPopup() {
		arrowImage.setImageResource(R.drawable.service_district_open);
		if (!isFinishing()) {
			if (cityPopup == null) {
				// The popup is built once with cityNames and reused. Later opens only move its
				// selection to selectedCityIndex and show it under titleLayout.
				cityPopup = new CityPickerPopup(this, selectedCityIndex, cityNames, titleLayout,
						new CityPickerPopup.OnCitySelectedListener() {
							@Override
							public void onCitySelected(int index) {
								arrowImage.setImageResource(R.drawable.service_district_close);
								titleText.setText(cityNames[index]);
								selectedCity = cityNames[index];
								selectedCityIndex = index;
								// Called after selectedCity changes so the label reflects the new
								// group.
								refreshSelectAllText();
								districts.clear();
								for (int i = 0; i < cities.size(); i++) {
									// Matches by endsWith, so every group whose name ends the
									// selected name adds its items to districts.
									if (selectedCity.endsWith(cities.get(i).getName())) {
										districts.addAll(cities.get(i).getItems());
									}
								}
								districtAdapter.notifyDataSetChanged();
							}
						});
			} else {
				cityPopup.setSelectedIndex(selectedCityIndex);
				cityPopup.show(titleLayout);
			}
		}
	}

	/**
	 * 点击全选和取消全选
	 */
	private void toggleSelectAll() {
		// Flips the current state, so an all-checked group has every item unchecked, and any other
		// group has every item checked.
		allSelected = !allSelected;
		if (allSelected) {
			selectAllText.setText("取消全选");
		} else {
			selectAllText.setText("全选");
		}
		// Changes the CityItem objects in cities; districts holds the same objects, so the list
		// shows the change after notifyDataSetChanged.
		for (int i = 0; i < cities.size(); i++) {
			if (selectedCity.equals(cities.get(i).getName())) {
				List<CityItem> enities = cities.get(i).getItems();
				for (int j = 0; j < enities.size(); j++) {
					if (allSelected) {
						enities.get(j).setChecked(true);
					} else {
						enities.get(j).setChecked(false);
					}
				}
			}
		}
		//更新界面
		districtAdapter.notifyDataSetChanged();
	}

	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					refreshSelectAllText();
					break;
				default:
					break;
			}
		}

		@Override
		public boolean isCancelled() {
			return false;
		}
	});

	@Override
	public void onBack() {
		confirmSelection();
	}

	/**
	 * 返回操作
	 */
	@Override
	public void onBackPressed() {
		confirmSelection();
	}

	/**
	 * 选择服务地区结束
	 */
	private void confirmSelection() {
		// Stays true only if no item in any group is checked; groups not on screen count too.
		boolean flag = true;
		for (int i = 0; i < cities.size(); i++) {
			List<CityItem> enities = cities.get(i).getItems();
			for (CityItem enity : enities) {
				if (enity.isChecked()) {
					flag = false;
				}
			}
		}
		if (flag) {
			ToastUtil.show(this, "请选择至少一个服务地区", 2000);
		} else {
			Intent intent = new Intent();
			// Returns every group with its check flags, not only the group on screen.
			intent.putExtra("out_citys", (Serializable) cities);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ServiceDistrictActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ServiceDistrictActivity");
	}
}
