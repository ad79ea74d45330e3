/*
 * Lets the user edit one text field of an expert profile (motto, introduction or success case,
 * chosen by the "type" extra) and save it. initData reads the type and a serialized ExpertDetail
 * from the launching Intent, limits the input length and prefills the current value. submit copies
 * every other profile field from that ExpertDetail into an ExpertDetailRequest, puts the edited
 * text into the chosen field, and hands the request to ExpertDetailPresenter, which gets this
 * activity as its ProgressView. Of those callbacks, hideLoading returns the new text to the caller
 * and closes after a short popup, and showLoading reports a network error. initViews must run
 * before initData, which writes to the views.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertDetail;
import presenter.ExpertDetailPresenter;
import com.talletia.bestwill.requestbody.ExpertDetailRequest;
import util.SpUtils;
import view.ProgressView;

/**
 * 个人信息编辑页面
 */
public class IntroductionActivity extends BaseActivity implements ProgressView {
	public ExpertDetailPresenter presenter;
	public ImageButton backButton;
	//个人介绍输入框
	public EditText inputEdit;
	//标题
	public TextView titleText;

	public TextView submitButton;

	/**
	 * Profile snapshot received from the caller; submit resends its values for every field not
	 * being edited, so the request carries the whole profile alongside the edit.
	 */
	public ExpertDetail expertDetail;
	/**
	 * One of "motto", "introduction" or "case"; it picks both the length limit and prefill in
	 * initData and the field that submit overwrites.
	 */
	public String introType;



	@Override
	public void initViews() {
		backButton = (ImageButton) findViewById(R.id.ib_introduction_back);
		inputEdit = (EditText) findViewById(R.id.introduction_editor_text);
		titleText = (TextView) findViewById(R.id.activity_introduction_title);
		submitButton = (TextView)findViewById(R.id.activity_introduction_submit);


	}

	/**
	 * 设置屏幕透明度
	 */
	public final void setWindowAlpha(float alfa) {
		// Dims the whole activity window: 0.6 while the completion popup shows, back to 1 when it
		// is dismissed.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alfa;
		getWindow().setAttributes(params);
	}

	/**
	 * 提交
	 */
	public final void submit() {
		String text = inputEdit.getText().toString().trim();
		// Input that is empty or only whitespace closes the screen without a request and without
		// setResult, so the caller gets the default RESULT_CANCELED.
		if (text == null || text.length() == 0) {
			finish();
			return;
		}
		ExpertDetailRequest editExpertDetailRequest = new ExpertDetailRequest();
		editExpertDetailRequest.setCity(expertDetail.getCity());
		editExpertDetailRequest.setName(expertDetail.getName());
		editExpertDetailRequest.setServiceCity(expertDetail.getServiceCity());
		editExpertDetailRequest.setServiceNum(expertDetail.getServiceNum());
		editExpertDetailRequest.setServiceProvince(expertDetail.getServiceProvince());
		editExpertDetailRequest.setServiceYears(expertDetail.getServiceYears());
		editExpertDetailRequest.setSuccessNum(expertDetail.getSuccessNum());
		// The user id comes from preferences stored at login, not from the ExpertDetail.
		editExpertDetailRequest.setUserId(new SpUtils(this).getInt("USER_ID"));

		// Exactly one of the three text fields takes the new text. For example, with introType
		// "case" and input "abc", successCase becomes "abc" while detailInfo and motto are copied
		// from expertDetail. Any other type leaves all three unset on the request.
		if (TextUtils.equals(introType, "motto")) {
			editExpertDetailRequest.setDetailInfo(expertDetail.getDetailInfo());
			editExpertDetailRequest.setMotto(text);
			editExpertDetailRequest.setSuccessCase(expertDetail.getSuccessCase());
		} else if (TextUtils.equals(introType, "introduction")) {
			editExpertDetailRequest.setDetailInfo(text);
			editExpertDetailRequest.setMotto(expertDetail.getMotto());
			editExpertDetailRequest.setSuccessCase(expertDetail.getSuccessCase());
		} else if (TextUtils.equals(introType, "case")) {
			editExpertDetailRequest.setDetailInfo(expertDetail.getDetailInfo());
			editExpertDetailRequest.setMotto(expertDetail.getMotto());
			editExpertDetailRequest.setSuccessCase(text);
		}
		presenter.loadExpertDetail(editExpertDetailRequest);
		// The spinner is shown after the request is handed off; both callbacks below hide it
		// again.
		showLoading2();
	}

	@Override
	public void showLoading() {
		// Hides the spinner and shows a network error. The edited text stays in the field so the
		// user can submit again.
		hideLoading2();
		Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void hideLoading() {
		hideLoading2();
		// The result carries the type and the trimmed text, so the caller can update its copy of
		// the profile without reloading it.
		Intent data = new Intent();
		data.putExtra("type", introType);
		data.putExtra("introduce", inputEdit.getText().toString().trim());
		setResult(RESULT_OK, data);

		setWindowAlpha(0.6f);
		View popView = LayoutInflater.from(IntroductionActivity.this).inflate(R.layout.popwindow_complete_info, null, true);
		PopupWindow window = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		window.setContentView(popView);
		// An empty background drawable together with setOutsideTouchable lets a tap outside the
		// popup dismiss it.
		window.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.showAtLocation(inputEdit, Gravity.CENTER, 0, 0);
		// Restores full brightness however the popup closes, whether by an outside tap or by the
		// timer below.
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f);
			}
		});
		// After 1500 ms the popup is dismissed and the activity finished, even if the user already
		// tapped the popup away. The result set above is delivered when the activity finishes.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				window.dismiss();
				finish();
			}
		}, 1500);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}else if(v == submitButton){
			submit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
	public void initData() {
		Intent intent = getIntent();
		introType = intent.getStringExtra("type");
		expertDetail = (ExpertDetail) intent.getSerializableExtra("detail");
		presenter = new ExpertDetailPresenter(this,this);

		// Without the detail there is nothing to prefill or resend, so the screen shows an error
		// and closes before touching the views.
		if(expertDetail == null){
			Toast.makeText(IntroductionActivity.this,"网络错误,请检查网络后再试",Toast.LENGTH_SHORT).show();
            finish();
            return;
		}

		String motto = expertDetail.getMotto();
		String detailInfo = expertDetail.getDetailInfo();
		String successCase = expertDetail.getSuccessCase();

		// Filters are installed before setText, so an existing value longer than the limit is cut
		// to that length when shown, and is saved that way if submitted. Motto allows 20
		// characters; introduction and case allow 100.
		if (TextUtils.equals(introType, "motto")) {
			inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)}); //个性格言输入长度20字
			inputEdit.setHint("限20字内容");
			if (TextUtils.equals(motto, "")) {
				inputEdit.setText("");
			} else {
				inputEdit.setText(motto);
			}
			titleText.setText("座右铭");
		} else if (TextUtils.equals(introType, "introduction")) {
			inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)}); //自我简介输入长度100字
			inputEdit.setHint("限100字内容");
			if (TextUtils.equals(detailInfo, "")) {
				inputEdit.setText("");
			} else {
				inputEdit.setText(detailInfo);
			}
			titleText.setText("个人介绍");
		} else if (TextUtils.equals(introType, "case")) {
			inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)}); //经典案例输入长度100字
			inputEdit.setHint("限300字内容，包括学历、职称、服务经历、特长、特点、经典案例等");
			if (TextUtils.equals(successCase, "")) {
				inputEdit.setText("");
			} else {
				inputEdit.setText(successCase);
			}
			titleText.setText("经典案例");
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_introduction);
		MyApplication.getInstance().addActivity(this);
	}
}
