/*
 * Shows an expert's open paid service items as a selectable list, with a select-all box, a running
 * total and a pay button, and passes the chosen items to TeacherServiceOrderActivity. onCreate
 * finds the views, and initData binds the adapter to servingAreaList and checkedList; unless
 * sellerRole is 0, it also starts loadData. execute fetches the areas and keeps only the open ones
 * in openServiceList, and onComplete calls showServiceList to copy them into the adapter's list or
 * show a notice instead. The adapter reports selection changes back through onSelectionChanged,
 * and an OK result from the order screen closes this one with OK too.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ServingAreaAdapter2;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.res.ServingAreaResp;
import com.talletia.bestwill.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 领域服务列表
 */
public class TeacherServiceContentActivity extends UIBackActivity
		implements ServingAreaAdapter2.OnSelectionChangedListener, ActivityCallback {

	private ListView serviceListView; // 列表框
	private ServingAreaAdapter2 servingAdapter; // 适配器
	/**
	 * Overwritten in initData from the intent, where a missing extra yields 0, not -1.
	 */
	private int expertId = -1; // 专家ID
	private  String nickName = ""; // 专家昵称
	/**
	 * One flag per open service, added by execute in the same order as openServiceList and handed
	 * to the adapter in initData: true when the entry's brief is longer than 100 characters, so a
	 * 150-character brief adds true.
	 */
	private List<Boolean> checkedList = new ArrayList<Boolean>(); // 列表布局状态
	private final int requestCode = 100; // 请求码

	private RelativeLayout summaryLayout; // 布局
	private CheckBox selectAllCheckBox; // 多选框
	private TextView totalPriceText; // 价格
	private Button payButton; // 按钮

	private LinearLayout alertLayout; // 布局
	private TextView alertUserText;

	private  int sellerRole = 0; // 角色类型
	private final List<ServingAreaResp> servingAreaList = new ArrayList<ServingAreaResp>(); // 服务领域列表
	/**
	 * Holds only the entries whose isOpen is 1. Filled by execute and read by
	 * showServiceList.
	 */
	private final List<ServingAreaResp> openServiceList = new ArrayList<ServingAreaResp>(); // 开通的服务列表

	// 初始化数据
	private void initData() {
		expertId = getIntent().getIntExtra("expertId", 0);
		nickName = getIntent().getStringExtra("nickName");
		// A missing sellerRole extra becomes -1, which takes the network path below.
		sellerRole = getIntent().getIntExtra("sellerRole", -1);

		// 创建适配器
		servingAdapter = new ServingAreaAdapter2(this, servingAreaList,
				checkedList);
		serviceListView.setAdapter(servingAdapter);

		// Nothing has filled openServiceList on this path, so showServiceList shows the no-service
		// notice; every other role value triggers the load.
		if (sellerRole == 0) {
			showServiceList();
		} else {
			this.loadData(this);
		}

		addFooter();
		// 刷新适配器
		servingAdapter.notifyDataSetChanged();
	}

	// 初始化控件
	private void initViews10() {
		serviceListView = (ListView) findViewById(R.id.teacher_service_lv_content);
		summaryLayout = (RelativeLayout) findViewById(R.id.teacher_service_rl_sum);
		selectAllCheckBox = (CheckBox) findViewById(R.id.teacher_service_ck_all);
		totalPriceText = (TextView) findViewById(R.id.teacher_service_tv_sum);
		payButton = (Button) findViewById(R.id.teacher_service_btn_pay);

		alertLayout = (LinearLayout) findViewById(R.id.linear_alert);
		alertUserText = (TextView) findViewById(R.id.teacher_service_alert_user);
	}

	// 为列表添加页脚，以便使最后一条列表显示完整
	private void addFooter() {
		View mFooterView = new View(this);
		mFooterView.setBackgroundResource(R.color.grey8);
		mFooterView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(
						TeacherServiceContentActivity.this, 90.0f)));
		serviceListView.addFooterView(mFooterView);
	}

	// 当用户是老师或者专家时对服务项不能购买
	private void hideSummaryIfTeacher() {
		if (PersonDataInterface.isTeacherOrExpert()) {
			summaryLayout.setVisibility(View.GONE);
			servingAdapter.setSelectable(false);
		}
	}

	// 绑定监听
	private void bindListeners() {
		// 监听全选事件
		selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (servingAdapter == null) {
					return;
				}

				if (selectAllCheckBox.isChecked()) {
					servingAdapter.selectAll();
				} else {
					// Unchecking clears items only when all were selected, so the click never
					// discards a partial selection.
					if (servingAdapter.isAllSelected()) {
						servingAdapter.unselectAll();
					}
				}
			}

		});

		// 监听结算事件
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<ServingAreaResp> selectedServiceList = servingAdapter.getSelectedList();

				// A null or empty selection stops here with an error, so the order screen is not
				// opened without items.
				if (selectedServiceList == null
						|| selectedServiceList.size() == 0) {
					showError("请选择服务项");
					return;
				}

				// 跳转至订单页面
				com.umeng.analytics.MobclickAgent.onEvent(TeacherServiceContentActivity.this, "TeacherServiceContentActivity_jiesuan");
				Intent intent = new Intent(TeacherServiceContentActivity.this,
						TeacherServiceOrderActivity.class);
				// The cast needs the returned list object itself to be Serializable; the order
				// screen reads it back under the same key.
				intent.putExtra("serviceList", (Serializable) selectedServiceList);
				intent.putExtra("nickName", nickName);
				// Request code 10000 matches the check in onActivityResult.
				startActivityForResult(intent, 10000);
			}
		});

		// Registered here, after initData, because servingAdapter is created there.
		servingAdapter.setOnSelectionChangedListener(this);
	}

	//判断专家是否开通服务
	private void showServiceList() {
		if (openServiceList.size() == 0 ) {
			serviceListView.setVisibility(View.GONE);
			summaryLayout.setVisibility(View.GONE);
			alertLayout.setVisibility(View.VISIBLE);

			// 显示提示语
			if ( nickName == null ) {
				nickName = "";
			}
			alertUserText.setText(nickName +"暂没有开通付费服务");
		} else {
			summaryLayout.setVisibility(View.VISIBLE);
			serviceListView.setVisibility(View.VISIBLE);
			alertLayout.setVisibility(View.GONE);

			// servingAreaList was passed to the adapter's constructor, so the rows are refreshed
			// by notifying rather than by building a new adapter.
			servingAreaList.addAll(openServiceList);
			servingAdapter.notifyDataSetChanged();
			// Runs after the VISIBLE calls above, so a teacher or expert still ends with the
			// summary hidden and the rows not selectable.
			hideSummaryIfTeacher();
		}
	}

	//判断数据加载是否成功
	@Override
	public void onComplete(Exception e) {
		// On a failed load only the progress is dismissed, and the views keep the state they had
		// before the load.
		postDismissProgress();
		if (e == null) {
			showServiceList();
		}
	}

	//加载数据
	@Override
	public boolean execute() throws Exception {
		postShowProgress();

		List<ServingAreaResp> result = NetInterface_Expert.getServingArea(expertId);
		// A null or empty result leaves openServiceList unchanged, so showServiceList then shows
		// the notice when nothing was loaded before.
		if (result != null && result.size() > 0) {
			openServiceList.clear();
			for (ServingAreaResp servingAreaResp : result) {
				// Only entries with isOpen equal to 1 are kept, each with a checkedList flag at
				// the same index.
				if (servingAreaResp.getIsOpen() == 1) {
					openServiceList.add(servingAreaResp);
					if (servingAreaResp.getBrief().length() > 100) {
						checkedList.add(true);
					} else {
						checkedList.add(false);
					}
				}
			}
		}

		return false;
	}

	@Override
	public void onSelectionChanged() {
		// The adapter's total gets a fixed ".00" suffix, so a total of 300 reads ￥300.00; the
		// select-all box is then synced to whether every item is selected.
		totalPriceText.setText("￥" + servingAdapter.getTotalPrice() + ".00");
		selectAllCheckBox.setChecked(servingAdapter.isAllSelected());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result for 10000 means the order flow finished, so this screen also returns OK and
		// closes.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			setResult(RESULT_OK);
			TeacherServiceContentActivity.this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("服务领域");
		setContentView(R.layout.activity_teacher_service_content);
		setDataView((RelativeLayout) findViewById(R.id.sc_content));

		// Views come first, since initData uses serviceListView and the summary views;
		// bindListeners comes last, since it needs the adapter.
		initViews10();
		initData();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page timing is paired, with onPageEnd here and onPageStart in onResume.
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("TeacherServiceContentActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("TeacherServiceContentActivity");
	}
}
