/*
 * Grid of provinces for choosing the current city: the adapter is filled from
 * WillDataInterface.getProvince(), and taps go to an item listener built with this activity.
 * onBack just finishes, and the pause and resume hooks bracket an analytics page session.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CityAdapter;
import com.talletia.bestwill.datainterface.WillDataInterface;

public class CityListActivity extends TitleBaseActivity {
	private void initViews(){
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		// The province data is fetched once, here, when the views are built.
		gridView.setAdapter(new CityAdapter(WillDataInterface.getProvince(), this));
		gridView.setOnItemClickListener(new CityItemClickListener(this));
		
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.citylist);
		setTitleText(getString(R.string.cur_city));
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("CityListActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("CityListActivity");
	}
}
