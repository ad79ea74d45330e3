/*
 * Lets the user type a question and submit it from a worker thread, then reports the outcome back
 * on the UI thread through the SafeHandler. When the "expertinfo" extra is present, the text is
 * encoded and posted to that expert by id. Otherwise it is posted as a common question, together
 * with the students value from the stored match data. Message 1 means success and message 2 means
 * HttpException. Either way the loading dialog shown before the thread started is dismissed.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.util.HandlerHelper.HandlerCallback;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.ExpertInfo2;
import com.talletia.bestwilldata.exception.HttpException;

/**
 * 图文咨询的视图
 * 
 * @class ImageTextConsultActivity
 */
public class ImageTextConsultActivity extends TitleBaseActivity implements
		OnClickListener {
	private TextView askButton;
	private EditText questionEdit;
	private RelativeLayout rootLayout;
	private LoadingDialog loadingDialog;
	/**
	 * Read once in onCreate; its presence decides which of the two submit branches runs.
	 */
	private ExpertInfo2 expertInfo;
	/**
	 * Optional "name" extra; when null or empty the title falls back to a fixed prompt.
	 */
	private String presetName;

	private void initViews() {
		askButton = (TextView) findViewById(R.id.tv_more);
		askButton.setText(getString(R.string.ask_question));
		askButton.setVisibility(View.VISIBLE);
		questionEdit = (EditText) findViewById(R.id.ed_question);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_layout);
		if (presetName != null && !"".equals(presetName))
			setTitleText(presetName);
		else
			setTitleText("你的问题");
		loadingDialog = new LoadingDialog(this);
		askButton.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
	}

	private void submitQuestion() {
		final String question = questionEdit.getText().toString().trim();

		// Whitespace-only input is trimmed to empty, rejected with a toast, and focus is moved
		// back into the edit box.
		if(question == null || ("").equals(question)){
			ToastUtil.show(this, "提问不能为空", 1000);
			questionEdit.setFocusable(true);
			questionEdit.setFocusableInTouchMode(true);
			questionEdit.requestFocus();
			return;
		}
		if (expertInfo != null) {
			NetworkUtil2.showLoading(loadingDialog, this);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// Only the expert branch encodes the text; the common branch below sends
						// the raw trimmed question.
						String info = NetworkUtil2.encode(question);
						NetInterface_Expert.postExpertQuestion(
								expertInfo.getId(), info);
						handler.sendEmptyMessage(1);
					} catch (HttpException e) {
						handler.sendEmptyMessage(2);
						e.printStackTrace();
					}

				}
			}).start();

		} else {
			NetworkUtil2.showLoading(loadingDialog, this);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						String studentsString = DataManager.getInstance().getMatchMeIn()
								.getStudents();
						// The two -1 arguments go with no expert selected; the students value
						// comes from the match data held by DataManager.
						NetInterface_Expert.postCommonQuestion(-1, -1, question,
								studentsString);
						handler.sendEmptyMessage(1);
					} catch (HttpException e) {
						handler.sendEmptyMessage(2);
						e.printStackTrace();
					}

				}
			}).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.imagetextconsult);
		expertInfo = (ExpertInfo2) getIntent().getSerializableExtra(
				"expertinfo");
		presetName = getIntent().getStringExtra("name");
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onBack() {
		finish();
	}

	/** The handler. */
	SafeHandler handler = new SafeHandler(this, new HandlerCallback() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the handler's thread; the what codes match those sent by the two worker
			// threads in submitQuestion.
			switch (msg.what) {
			case 1:	
				ToastUtil.show(ImageTextConsultActivity.this, "提交问题成功", 1000);
				loadingDialog.dismiss();
				setResult(RESULT_OK, new Intent());
				finish();
				break;
			case 2:
				// A failure toast names the server only when the device still reports a network;
				// otherwise it shows the network-unavailable string.
				if (NetworkUtil2.isNetworkAvailable())
					ToastUtil.show(ImageTextConsultActivity.this, "提交问题失败，服务器可能在维护中...", 1000);
				else
					ToastUtil.show(ImageTextConsultActivity.this, getString(R.string.networ_unable), 1000);
				loadingDialog.dismiss();
				break;
			default:
				break;
			}
		}
		@Override 
		public boolean isCancelled() { 
			// Returning false means messages are never treated as cancelled by this callback.
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		// rootLayout also routes here but has no case, so only the title-bar ask button triggers
		// submission.
		switch (v.getId()) {
		case R.id.tv_more:
			submitQuestion();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ImageTextConsultActivity");
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ImageTextConsultActivity");
	}
}
