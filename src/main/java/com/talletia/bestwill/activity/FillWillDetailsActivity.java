/*
 * Shows the details of one simulated application form and lets the user push a will or generate a
 * report from it. onCreate reads fillWillParam and myForm from the intent, and loadFormDetails
 * fetches the form's details on a background thread. The result comes back as message 1001, which
 * fills formDetails and colleges, updates the adapter and calls refreshViews. refreshViews builds
 * matchMeEntity from myForm and parses its JSON-array strings into the citys, provinces,
 * collegeNames and majors lists. showWillDialog and buildReportParams both read that shared state,
 * so they only have full data after message 1001 has been handled. Every handled message ends by
 * dismissing the loading dialog.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CollegeAdapter;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.PushWillInterface;
import com.talletia.bestwill.datainterface.entity.FormInfo;
import com.talletia.bestwill.datainterface.req.ReportParamater;
import com.talletia.bestwill.datainterface.res.College;
import com.talletia.bestwill.datainterface.res.FormDetail;
import com.talletia.bestwill.datainterface.res.MyForm;
import com.talletia.bestwill.datainterface.res.ReportWebPostParas;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.UserStateUtils;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.ConfirmDialog2;
import com.talletia.bestwill.widget.ConfirmDialog3;
import com.talletia.bestwill.widget.CollegeSelectDialog;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FillWillDetailsActivity extends TitleBaseActivity {

	private ListView listView;
	/**
	 * Holds the loaded form details; index 0 supplies the colleges shown in the list and used by
	 * both buttons.
	 */
	private List<FormDetail> formDetails = new ArrayList<FormDetail>();
	private List<College> colleges = new ArrayList<College>();
	private LinearLayout vipButtonLayout;
	private TextView pushWillView, acceptWillView;
	private FillWillParam fillWillParam;
	private TextView requiredView;
	private CollegeAdapter adapter;
	private MatchMeInEntity matchMeEntity;
	private LoadingDialog loadingDialog;
	/**
	 * These four lists are cleared and refilled from matchMeEntity on each refreshViews call.
	 */
	private List<String> citys = new ArrayList<String>();
	private List<String> provinces = new ArrayList<String>();
	private List<String> collegeNames = new ArrayList<String>();
	private List<String> majors = new ArrayList<String>();
	private MyForm myForm;
	// 点击之后就生成报告
	private ReportWebPostParas reportWebPostParas;
	private CollegeSelectDialog collegeDialog;

	/**
	 * 压入志愿页面
	 * 
	 * @param index
	 */
	private void showWillDialog(int index) {
		// Type 0 is used for the first form detail and 1 for any other. formDetails must already
		// hold index and myForm must be non-null, or no dialog is shown.
		if (index >= formDetails.size() || myForm == null) {
			return;
		}
		if (index == 0) {
			fillWillParam.setDialogType(0);
			collegeDialog = new CollegeSelectDialog(this, matchMeEntity,
					formDetails.get(index).getCollegeList(), majors,
					collegeNames, fillWillParam, myForm.getId());
			if (!isFinishing()) {
				collegeDialog.show();
			}
		} else {
			fillWillParam.setDialogType(1);
			collegeDialog = new CollegeSelectDialog(this, matchMeEntity,
					formDetails.get(index).getCollegeList(), majors,
					collegeNames, fillWillParam, myForm.getId());
			if (!isFinishing()) {
				collegeDialog.show();
			}
		}

		// The dialog receives this activity's handler even when the activity is finishing and the
		// dialog was not shown.
		collegeDialog.setHandler(handler);
	}

	/**
	 * 生成报告
	 * 
	 * @param index
	 */
	private void generateReport(int index) {

		if (index >= formDetails.size()) {
			return;
		}
		// VIP users with a non-empty college list get a generated report through message 1004; an
		// empty list only shows an information dialog.
		if (UserStateUtils.isVip()) {
			if (formDetails.get(index).getCollegeList().isEmpty()) {
				new ConfirmDialog3(this,
						"您当前的志愿列表为空，暂时无法生成e志愿科学性报告，请检查输入信息是否有误。",
						"确定", new ConfirmDialog3.ConfirmListener() {

							@Override
							public void onConfirm() {

							}
						}).show();
			} else {
				// If buildReportParams fails or myForm is null, reportWebPostParas is null and
				// no report is opened.
				buildReportParams(index);
				if (reportWebPostParas != null) {
					handler.obtainMessage(1004,
							reportWebPostParas).sendToTarget();
				}
			}

		} else {

			// Non-VIP users are sent to ExampleExportActivity with whatever parameters
			// buildReportParams produced.
			buildReportParams(index);
			Intent intent = new Intent(this, ExampleExportActivity.class);
			intent.putExtra("path", reportWebPostParas);
			startActivity(intent);
		}

	}

	/**
	 * 加载展示数据
	 */
	private void loadFormDetails() {
		if (NetworkUtil2.isNetworkAvailable()) {
			NetworkUtil2.showLoading(loadingDialog, this);
			// The form-detail request runs off the UI thread; success posts the list as 1001, and
			// any exception posts 1002, which shows the "数据异常" toast.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						List<FormDetail> list = PushWillInterface
								.getFormDetail(fillWillParam.getFormId());
						handler.obtainMessage(1001,
								list).sendToTarget();

					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(1002);
					}
				}
			}).start();
		} else {
			// With no network, the retry action calls this method again. Message 0 then closes any
			// loading dialog.
			showNoNetworkView(new NoNetWorkView.RetryListener() {

				@Override
				public void onRetry() {
					loadFormDetails();
				}
			});
			ToastUtil.show(FillWillDetailsActivity.this,
					getString(R.string.networ_unable), 1000);
			handler.sendEmptyMessage(0);
		}

	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		vipButtonLayout = (LinearLayout) findViewById(R.id.btn_open_vip);
		pushWillView = (TextView) findViewById(R.id.tv_pushWill);
		acceptWillView = (TextView) findViewById(R.id.tv_acceptWill);

		View headView = LayoutInflater.from(this).inflate(
				R.layout.fill_will_head_view, null);
		requiredView = (TextView) headView.findViewById(R.id.tv_required);
		adapter = new CollegeAdapter(this);
		listView.setDividerHeight(0);
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);
		// The adapter shares the colleges list itself, so the refill in message 1001 changes what
		// it shows.
		adapter.setData(colleges);

		//压入志愿
		pushWillView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both branches open the dialog for form detail 0.
				if (!PersonDataInterface.isTeacherOrExpert()) {
					FillWillDetailsActivity.this.showWillDialog(0);
				} else {
					FillWillDetailsActivity.this.showWillDialog(0);
				}
			}
		});

		//生成报告
		vipButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FillWillDetailsActivity.this.generateReport(0);
			}
		});

	}

	/**
	 * 展示数据
	 * 刷新界面UI
	 */
	@SuppressWarnings("deprecation")
	private void refreshViews() {
		// Status 0 hides the push button and gives the report button a weight of 1, a height of
		// 40dp and 20dp side margins, so it fills the row alone.
		if (this.fillWillParam.getStatus() == 0) {
			pushWillView.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
					0, DensityUtil.dp2px(this, 40.0F), 1.0F);
			layoutParams2.setMargins(DensityUtil.dp2px(this, 20.0F), 0,
					DensityUtil.dp2px(this, 20.0F), 0);
			vipButtonLayout.setLayoutParams(layoutParams2);
		} else {
			pushWillView.setVisibility(View.VISIBLE);
		}

		// A new entity is built on each call, so its fields stay unset when myForm is null and the
		// lists below stay empty.
		this.matchMeEntity = new MatchMeInEntity();
		if (myForm != null) {
			matchMeEntity.setStudents(myForm.getStudents());
			matchMeEntity.setCategory(myForm.getCategory());
			matchMeEntity.setEnrollType(myForm.getEnrollType());
			matchMeEntity.setScore(myForm.getScore());
			matchMeEntity.setRanking(myForm.getRank());
			matchMeEntity.setL_university(myForm.getColleges());
			matchMeEntity.setL_major(myForm.getMajors());
			matchMeEntity.setL_province(myForm.getProvinces());
			matchMeEntity.setL_city(myForm.getCitys());
		}

		String city = matchMeEntity.getL_city();
		this.citys.clear();
		// Each field is a JSON array of strings, for example ["A","B"], which yields the entries A
		// and B; a JSONException is printed and leaves whatever entries were added before it
		// failed.
		if (city != null && !"".equals(city)) {
			JSONArray array;
			try {
				array = new JSONArray(city);
				for (int i = 0; i < array.length(); i++) {
					this.citys.add((String) array.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String province = matchMeEntity.getL_province();
		this.provinces.clear();
		if (province != null && !"".equals(province)) {
			JSONArray array;
			try {
				array = new JSONArray(province);
				for (int i = 0; i < array.length(); i++) {
					this.provinces.add((String) array.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String university = matchMeEntity.getL_university();
		this.collegeNames.clear();
		if (university != null && !"".equals(university)) {
			JSONArray array;
			try {
				array = new JSONArray(university);
				for (int i = 0; i < array.length(); i++) {
					this.collegeNames.add((String) array.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String major = matchMeEntity.getL_major();
		this.majors.clear();
		if (major != null && !"".equals(major)) {
			JSONArray array;
			try {
				array = new JSONArray(major);
				for (int i = 0; i < array.length(); i++) {
					this.majors.add((String) array.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (this.matchMeEntity != null) {
			// 意向院校
			StringBuffer universityBuffer = new StringBuffer();
			// 意向专业
			StringBuffer majorBuffer = new StringBuffer();
			// 意向省份
			StringBuffer provinceBuffer = new StringBuffer();
			// 意向城市
			StringBuffer cityBuffer = new StringBuffer();
			StringBuffer mySbuffer;

			// Each buffer joins its list with commas and adds no trailing separator, so the list
			// [A, B] gives "A,B".
			if (collegeNames.size() != 0) {
				for (int i = 0; i < collegeNames.size(); i++) {
					universityBuffer.append(collegeNames.get(i));
					if ((i + 1) < collegeNames.size()) {
						universityBuffer.append(",");
					}
				}
			}
			if (majors.size() != 0) {
				for (int i = 0; i < majors.size(); i++) {
					majorBuffer.append(majors.get(i));
					if ((i + 1) < majors.size()) {
						majorBuffer.append(",");
					}
				}
			}

			if (provinces.size() != 0) {
				for (int i = 0; i < provinces.size(); i++) {
					provinceBuffer.append(provinces.get(i));
					if ((i + 1) < provinces.size()) {
						provinceBuffer.append(",");
					}
				}
			}

			if (citys.size() != 0) {
				for (int i = 0; i < citys.size(); i++) {
					cityBuffer.append(citys.get(i));
					if ((i + 1) < citys.size()) {
						cityBuffer.append(",");
					}
				}
			}
			mySbuffer = new StringBuffer();
			mySbuffer.delete(0, mySbuffer.length());
			// The summary starts with the rank, and each non-empty group is then added after a "|"
			// in the order provinces, cities, colleges, majors; rank "1200" with provinces A and B
			// and nothing else gives "1200|A,B".
			if (matchMeEntity.getRanking() != null && matchMeEntity.getRanking().length() != 0) {
				mySbuffer.append(matchMeEntity.getRanking());
			}

			if (provinceBuffer.length() != 0) {
				mySbuffer.append("|" + provinceBuffer);
			}

			if (cityBuffer.length() != 0) {
				mySbuffer.append("|" + cityBuffer);
			}

			if (universityBuffer.length() != 0) {
				mySbuffer.append("|" + universityBuffer);
			}

			if (majorBuffer.length() != 0) {
				mySbuffer.append("|" + majorBuffer);
			}
			// The final text is students | category | score分 | enroll type followed by the
			// rank-and-groups part, styled by ActivityLauncher.getSpannableString.
			SpannableString spanableString = ActivityLauncher.getSpannableString(this,
					matchMeEntity.getStudents() + " | "
							+ matchMeEntity.getCategory() + " | "
							+ matchMeEntity.getScore() + "分|"
							+ matchMeEntity.getEnrollType() + "|" + mySbuffer);
			requiredView.setText(spanableString);
		}

	}

	/**
	 * 生成报告参数
	 */
	protected void buildReportParams(int index) {
		ReportParamater reportPostParas = new ReportParamater();
		// The field is cleared first, so a failed or skipped build never leaves parameters from an
		// earlier call in place.
		reportWebPostParas = null;
		if (myForm != null) {
			reportPostParas.setCategory(myForm.getCategory());
			reportPostParas.setCitys(myForm.getCitys());
			// The colleges and majors come from lists parsed in refreshViews, while cities and
			// provinces are passed as myForm's raw strings.
			reportPostParas.setCollegeList(formDetails.get(index)
					.getCollegeList());
			reportPostParas.setColleges(collegeNames);
			reportPostParas.setEnrollType(myForm.getEnrollType());
			reportPostParas.setMajors(majors);
			reportPostParas.setProvinces(myForm.getProvinces());
			reportPostParas.setRank(myForm.getRank());
			reportPostParas.setScore(myForm.getScore());
			reportPostParas.setStudents(myForm.getStudents());
			reportPostParas.getStudents();

			// The request runs on the caller's thread; on failure it posts 1002 and leaves the
			// field null.
			try {
				reportWebPostParas = PushWillInterface
						.getReportParamater(reportPostParas);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1002);
			}
		}
	}

	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(
			FillWillDetailsActivity.this, new HandlerHelper.HandlerCallback() {

				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					// Replaces the loaded details and shows the colleges of the first form detail.
					case 1001:
						if (formDetails != null) {
							formDetails.clear();
							colleges.clear();
							formDetails.addAll((List<FormDetail>) msg.obj);
							// An empty list leaves the colleges empty.
							if (!formDetails.isEmpty()) {
								colleges.addAll(formDetails.get(0).getCollegeList());
							}
							adapter.setData(colleges);
						}
						adapter.notifyDataSetChanged();
						// This is the only call to refreshViews, which fills majors and collegeNames
						// for the dialog and the report.
						refreshViews();
						break;
					case 1000:
						// Returns the FormInfo in msg.obj to the calling activity under
						// "pushNewFormInput" and closes this screen.
						FormInfo formInfo = (FormInfo) msg.obj;
						Intent intent = new Intent();
						intent.putExtra("pushNewFormInput", formInfo);
						FillWillDetailsActivity.this.setResult(RESULT_OK,
								intent);
						FillWillDetailsActivity.this.finish();
						break;
					case 1002:
						ToastUtil.show(FillWillDetailsActivity.this, "数据异常", 1000);
						break;
					case 1004:
						// Opens WishReportActivity with the report parameters carried in the
						// message.
						ReportWebPostParas reportWebPostParas = (ReportWebPostParas) msg.obj;
						Intent reportIntent = new Intent(
								FillWillDetailsActivity.this,
								WishReportActivity.class);
						reportIntent.putExtra("path", reportWebPostParas);
						startActivity(reportIntent);
						break;
					case 10:
						// 未绑定老师时提示去绑定，否则打开志愿选择对话框
						if (((List) msg.obj).isEmpty() && !isFinishing()) {
							new ConfirmDialog2(
									FillWillDetailsActivity.this,
									"您暂无绑定的老师",
									"是否立即去绑定老师？ ", "绑定", "放弃",
									new ConfirmDialog2.ConfirmListener2() {
										@Override
										public void onConfirm() {
											// 跳转到关注的老师的界面
											Intent intent = new Intent(
													FillWillDetailsActivity.this,
													MainActivity.class);
											intent.putExtra("index", 2);
											intent.putExtra("type",
													"Attention");
											startActivity(intent);
										}

										@Override
										public void onCancel() {

										}
									}).show();
							break;
						}
						// msg.arg1 selects which form detail's colleges the dialog shows.
						showWillDialog(msg.arg1);
						break;
					case 0:
						FillWillDetailsActivity.this.loadingDialog.dismiss();
						break;
					default:
						break;
					}
					// Runs after every case, including the unknown ones, so every handled message
					// closes the loading dialog.
					FillWillDetailsActivity.this.loadingDialog.dismiss();
				}

				@Override
				public boolean isCancelled() {
					// Always returns false, so the handler never reports itself as cancelled.
					return false;
				}
			});

	@Override
	public void onBack() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_fillwill_details);
		// Both extras are cast from the launching intent; myForm may be null, which skips the
		// summary, the dialog and the report parameters.
		fillWillParam = (FillWillParam) getIntent().getSerializableExtra(
				"fillWillParam");
		myForm = (MyForm) getIntent().getSerializableExtra(
				"myForm");
		this.setTitleText("模拟志愿表详情");
		this.loadingDialog = new LoadingDialog(this);
		// The load starts before initViews creates the adapter that message 1001 updates.
		this.loadFormDetails();
		this.initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("FillWillDetailsActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("FillWillDetailsActivity");
	}

}
