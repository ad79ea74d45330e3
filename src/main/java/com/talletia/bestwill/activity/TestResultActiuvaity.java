/*
 * Lists the signed-in account's past profession test records and opens a chart of one when tapped.
 * onCreate fetches the records in initData and builds the adapter, then initViews attaches it
 * together with the click handler. A click turns the record's first six name/code pairs into
 * ChartEntry values, sends them with the record's time to ProfessionTestResultActivity and closes
 * this list.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.TestHistroyAdapter;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.ProfessionTestInterface;
import com.talletia.bestwill.bean.ChartEntry;
import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.entity.TestHistroyEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestResultActiuvaity extends TitleBaseActivity{
	
	private TestHistroyAdapter historyAdapter; //历史记录适配器
	private List<TestHistroyEntity> histories;  //历史记录
	/**
	 * Reused for each click: cleared, refilled with six entries and sent as the result extra.
	 */
	private List<ChartEntry> resultItems;  //测试项目
	private ListView listView;  //历史记录列表
	
	//初始化数据
	private void initData(){
		
		resultItems = new ArrayList<ChartEntry>();
		// Called directly during onCreate, so the list is filled before the adapter and ListView
		// are set up.
		histories = ProfessionTestInterface.getTestHistroy(PersonDataInterface.getAccount());
		historyAdapter = new TestHistroyAdapter(histories, this);
	
	}
	
	//初始化控件
	private void initViews(){
		
		listView = (ListView) findViewById(R.id.lv_TestResultActiuvaity);
		listView.setAdapter(historyAdapter);
		
		//历史记录项目点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Cleared first so that a second tap does not stack six more entries on the
				// previous ones.
				resultItems.clear();
				List<NameCodeEntity> l_Histroy = histories.get(position).getL_Histroy();
				
				// Each record needs at least six pairs with decimal codes, so code "72" becomes
				// value 72; fewer pairs or a non-numeric code throws.
				ChartEntry entry1 = new ChartEntry(l_Histroy.get(0).getName(),Integer.parseInt(l_Histroy.get(0).getCode()));
				ChartEntry entry2 = new ChartEntry(l_Histroy.get(1).getName(),Integer.parseInt(l_Histroy.get(1).getCode()));
				ChartEntry entry3 = new ChartEntry(l_Histroy.get(2).getName(),Integer.parseInt(l_Histroy.get(2).getCode()));
				ChartEntry entry4 = new ChartEntry(l_Histroy.get(3).getName(),Integer.parseInt(l_Histroy.get(3).getCode()));
				ChartEntry entry5 = new ChartEntry(l_Histroy.get(4).getName(),Integer.parseInt(l_Histroy.get(4).getCode()));
				ChartEntry entry6 = new ChartEntry(l_Histroy.get(5).getName(),Integer.parseInt(l_Histroy.get(5).getCode()));
				resultItems.add(entry1);
				resultItems.add(entry2);
				resultItems.add(entry3);
				resultItems.add(entry4);
				resultItems.add(entry5);
				resultItems.add(entry6);
				
				//点击事件跳转代码
				Intent intent = new Intent(TestResultActiuvaity.this,  ProfessionTestResultActivity.class);
				intent.putExtra("result", (Serializable)resultItems);
				// The key contains spaces and must match exactly the key the receiving screen
				// reads.
				intent.putExtra("is from testResult", true);
				intent.putExtra("time",histories.get(position).getTime());
				
				startActivity(intent);
				
				// Finishing here means that going back from the chart skips this list.
				finish();
				
			}
		});
		
	}
	
	//重写返回操作
	@Override
	public void onBack() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.test_result_actiuvaity);
		setTitleText(getString(R.string.histroy_record));
		
		// initData must come first, since initViews attaches historyAdapter.
		initData();
		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("TestResultActiuvaity");

	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("TestResultActiuvaity");
	}

	

}
