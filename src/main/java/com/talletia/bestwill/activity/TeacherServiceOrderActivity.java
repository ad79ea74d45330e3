/*
 * Collects a contact name and phone for the services chosen on TeacherServiceContentActivity,
 * submits the order and opens PayOnlineActivity. onCreate finds the views and reads the
 * serviceList extra in initTitleBar, finishing at once if it is absent. It then adds a
 * ServiceItemFragment that shows the items and supplies the total amount. A submit click validates
 * the name, the phone and the login, then either reuses an existing payId or runs commitOrder,
 * whose background step stores the payId and whose completion opens the payment screen. An OK
 * result from payment is passed back with OK and this screen closes.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.req.CommitOrderInput;
import com.talletia.bestwill.datainterface.req.Service;
import com.talletia.bestwill.datainterface.res.ServiceItem;
import com.talletia.bestwill.datainterface.res.ServingAreaResp;
import com.talletia.bestwill.fragment.ServiceItemFragment;
import com.talletia.bestwill.util.EditTextUtil;
import com.talletia.bestwill.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单页面
 */
public class TeacherServiceOrderActivity extends UIBackActivity implements
		View.OnClickListener {
	private EditText nameEdit; // 姓名
	private EditText mobileEdit; // 电话
	private Button submitButton; // 提交
	private TextView agreementText; // 服务条款
	private ScrollView scrollView; // 滚动
	private ServiceItemFragment orderFragment;
	private InputMethodManager inputMethodManager;

	private List<ServingAreaResp> servingAreaList; // 订单列表
	private String payId;
	private String expertName = "";
	private String phone;
	private String name;

	// 读取传入的服务列表，列表为空时返回true
	private boolean initTitleBar() {
		// True only for a null extra; an empty list still returns false and the screen proceeds.
		boolean sdk = false;

		servingAreaList = (List<ServingAreaResp>) getIntent()
				.getSerializableExtra("serviceList");
		if (servingAreaList == null) {
			sdk = true;
		} else {
			expertName = getIntent().getStringExtra("nickName");
			// An empty payId makes the first valid submit commit a new order.
			payId = "";

			// agreementText must already be found by initViews11, which is why onCreate calls that
			// method first.
			agreementText.setText(Html
					.fromHtml("提交订单表示同意高考e志愿<font color='#ffa766'>服务条款</font>"));
		}
		return sdk;
	}

	// 添加订单碎片
	private void addOrderFragment() {
		// 为碎片Fragment传输服务信息
		orderFragment = new ServiceItemFragment();
		List<ServiceItem> serviceList = new ArrayList<ServiceItem>();
		// addAll compiles because ServingAreaResp entries are ServiceItem values, so the fragment
		// receives the same objects under the wider type.
		serviceList.addAll(servingAreaList);
		Bundle bundle = new Bundle();
		orderFragment.setServiceList(serviceList);
		// The fragment gets the expert name through its arguments and the list through a setter.
		bundle.putString("nickName", expertName);
		orderFragment.setArguments(bundle);

		// 将订单碎片添加到容器中
		if (orderFragment.isAdded()) {
			return;
		}
		getFragmentManager()
				.beginTransaction()
				.add(R.id.teacher_container_order,
						orderFragment).commit();
	}

	private void initViews11() {
		// 获取输入法管理器
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		nameEdit = (EditText) findViewById(R.id.teacher_service_edit_name);
		mobileEdit = (EditText) findViewById(R.id.teacher_service_edit_mobile);
		scrollView = (ScrollView) findViewById(R.id.teacher_scroll);
		EditTextUtil.setupPhoneInput(mobileEdit);

		agreementText = (TextView) findViewById(R.id.teacher_service_tv_agreement);
		submitButton = (Button) findViewById(R.id.teacher_service_btn_submit);
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);

		// 为服务条款绑定点击监听
		agreementText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击跳转至服务条款页面
				Intent intent = new Intent(TeacherServiceOrderActivity.this,
						ServiceTermsActivity.class);
				intent.putExtra("flag", 1);
				startActivity(intent);
			}
		});
	}

	// 提交订单
	private void commitOrder() {
		loadData(new ActivityCallback() {
			@Override
			public void onComplete(Exception paramException) {
				postDismissProgress();
				// Payment opens only when the call threw nothing and returned a non-empty payId;
				// otherwise the progress is dismissed and the user may submit again.
				if (paramException == null && !TextUtils.isEmpty(payId)) {
					// 提交成功后转向支付页面
					goPayOnline();
				}
			}

			@Override
			public boolean execute() throws Exception {
				postShowProgress();

				// 提交订单获得支付ID
				CommitOrderInput input = new CommitOrderInput();
				// phone and name were set by onClick before commitOrder is called, so the order
				// carries the values that passed validation.
				input.setContactNumber(phone);
				input.setContacts(name);
				input.setPwd(PersonDataInterface.getPwd());
				input.setUid(PersonDataInterface.getAccountID());
				List<Service> serviceList = new ArrayList<Service>();
				// One Service per selected item, carrying its price and serviceId in list order.
				for (ServingAreaResp servingAreaResp : servingAreaList) {
					Service service = new Service();
					service.setPrice(servingAreaResp.getPrice());
					service.setServiceId(servingAreaResp.getServiceId());
					serviceList.add(service);
				}
				input.setServiceList(serviceList);
				// Kept in the field so a later submit goes straight to payment instead of
				// committing a second order.
				payId = NetInterface_Expert.commitOrder(input);

				return false;
			}
		});
	}

	// 跳转至支付
	private void goPayOnline() {
		Intent intent = new Intent(this, PayOnlineActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("phone", phone);
		// The amount is the fragment's total turned into a string, so a total of 300 is sent as
		// "300".
		intent.putExtra("mount", "" + orderFragment.getTotalAmount());
		intent.putExtra("payId", payId);
		intent.putExtra("expertName", expertName);
		startActivityForResult(intent, 10000);
	}

	@Override
	protected void goBack() {
		// The window token of nameEdit closes the keyboard for the whole window, whichever field
		// has focus.
		inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
		super.goBack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The payment screen's OK result for 10000 is forwarded so that
		// TeacherServiceContentActivity closes as well.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			setResult(RESULT_OK);
			TeacherServiceOrderActivity.this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		inputMethodManager
				.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(this, "TeacherServiceOrderActivity_tijiaodingdan");

		inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);

		String msg = "";

		// 验证姓名
		name = nameEdit.getText().toString();
		phone = EditTextUtil.getPhoneNumber(mobileEdit);
		// A null message means the value is valid; otherwise the message is shown and the keyboard
		// is forced onto that field.
		msg = InputValidator.validateName(name);
		if (msg != null) {
			showError(msg);
			nameEdit.requestFocus();
			inputMethodManager.showSoftInput(nameEdit,
					InputMethodManager.SHOW_FORCED);
			return;
		}

		// 验证手机号
		msg = InputValidator.validatePhone(phone);
		if (msg != null) {
			showError(msg);
			mobileEdit.requestFocus();
			inputMethodManager.showSoftInput(mobileEdit,
					InputMethodManager.SHOW_FORCED);
			return;
		}

		// 验证登录状态
		if (PersonDataInterface.getAccountID() <= 0 || TextUtils.isEmpty(PersonDataInterface.getPwd())) {
			// 未登录则跳转登录页面
			startActivity(new Intent(this, LoginActivity.class));
			// An account ID of 0 or less or an empty password counts as logged out; the login
			// screen opens and this click ends, so the user must tap submit again after logging
			// in.
			showError("您还未登录，请先登录");
			return;
		}

		// 进入支付界面
		if (!TextUtils.isEmpty(payId)) {
			// A payId from an earlier successful commit is reused, so coming back from payment and
			// submitting again does not create another order.
			goPayOnline();
			return;
		}

		// 提交订单
		commitOrder();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_service_order);
		setTitle("结算");

		initViews11();
		// With no service list the screen finishes before any listener or fragment is set up.
		if (initTitleBar()) {
			finish();
			return;
		}
		bindListeners();
		addOrderFragment();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Records only the analytics session timing, with no page name, unlike the content screen.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
