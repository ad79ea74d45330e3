/*
 * Shows the evaluation left on an expert's answer to a question. onCreate reads the question, the
 * asker's avatar and nickname, and the expert name from the launching intent, finds the views,
 * then calls loadEvaluation. Online, a worker thread fetches the comment by question id into the
 * evaluation field and posts 1, or posts 2 when the fetch fails or no question was passed.
 * Offline, it shows a no-network view with retry and posts 0. The main-thread handler either hides
 * the evaluation block or fills it through showEvaluation, and dismisses the loading dialog for
 * every message.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.CommentInfo;
import com.talletia.bestwilldata.entity.expert.PumpQuestion;
import com.talletia.bestwilldata.exception.HttpException;

/**
 * 查看答复评价类
 * 
 * @package_name com.talletia.bestwill.activity
 */
public class CheckEvaluateActiviaty extends TitleBaseActivity {

	private ImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	private LinearLayout evaluateLayout;
	/**
	 * Its id selects the comment to fetch; stays null if the intent did not carry
	 * "ExpertQuestionItem".
	 */
	private PumpQuestion questionItem;
	/**
	 * Written by the worker thread and read by the handler after message 1; posting the message
	 * after the assignment orders the two.
	 */
	private CommentInfo evaluation;
	/**
	 * Image source for the avatar and the display name of the person being evaluated, both taken
	 * from the intent.
	 */
	private String headFrom, nickNameFrom;
	private TextView expertNameView;
	private TextView expertContentView;
	private String expertName;
	private LoadingDialog loadingDialog;

	/**
	 * 设置控件，获得IntentData数据
	 *
	 */
	private void initIntentData() {
		// The dialog is created here, so initIntentData must run before loadEvaluation, which
		// shows it.
		loadingDialog = new LoadingDialog(this);
		Intent intent = getIntent();

		// Without an intent all fields stay null, and loadEvaluation then posts 2.
		if (intent != null) {
			questionItem = (PumpQuestion) intent

			.getSerializableExtra("ExpertQuestionItem");
			headFrom = intent.getStringExtra("HeadFrom");
			nickNameFrom = intent.getStringExtra("NickNameFrom");
			expertName = intent.getStringExtra("ExpertName");
		}
	}

	/**
	 * 得到评论的数据和显示
	 *
	 * @param 无
	 * @return 无
	 */
	private void loadEvaluation() {
		// The dialog is shown before the network check, so every branch below ends with a message
		// to handler, which dismisses it.
		NetworkUtil2.showLoading(loadingDialog, CheckEvaluateActiviaty.this);
		if (NetworkUtil2.isNetworkAvailable()) {
			new Thread() {
				@Override
				public void run() {
					// A missing question sends no request and posts failure code 2.
					if (questionItem != null) {
						try {
							evaluation = NetInterface_Expert
									.getCommentById(questionItem.getId());
							handler.sendEmptyMessage(1);
						} catch (HttpException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(2);
						}
					}  else {
						handler.sendEmptyMessage(2);
					}
				}

			}.start();
		} else {
			// Retry calls loadEvaluation again, which shows the loading dialog anew.
			showNoNetworkView(new NoNetWorkView.RetryListener() {

				@Override
				public void onRetry() {
					loadEvaluation();
				}
			});
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			// Code 0 matches no case in handler; its only effect there is dismissing the loading
			// dialog.
			handler.sendEmptyMessage(0);
		}

	}

	/**
	 * 处理耗时操作挂起等，通过接收子线程传输的值进行判断主界面需要作出怎样的反应操作
	 *
     * @param 无
     * @return 无
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 得到评论成功
				// Message 1 can arrive with a null result. Both that and an empty time count as
				// "no evaluation": the block is hidden and a toast is shown, so showEvaluation
				// only runs with a non-null evaluation that has a time.
				if (evaluation == null || TextUtils.isEmpty(evaluation
						.getTime())) {
					evaluateLayout.setVisibility(View.GONE);
					ToastUtil.show(CheckEvaluateActiviaty.this, "暂无评价", 1000);
				}  else {
					evaluateLayout.setVisibility(View.VISIBLE);
					showEvaluation();
				}
				break;

			case 2:// 得到评论失败
				 ToastUtil.show(CheckEvaluateActiviaty.this, "数据异常", 1000);
				break;

			}
			// Runs after every code, including 0, so the dialog opened in loadEvaluation is always
			// closed.
			loadingDialog.dismiss();
		}
	};

	/**
	 * 初始化界面
	 *
	 * @param savedInstanceState
	 * @return 无
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViews, and findViews must run before loadEvaluation so
		// the handler has views to fill.
		setContentLayout(R.layout.activity_check_evaluate);
		setTitleText("问题答复评价");
		initIntentData();
		findViews();
		loadEvaluation();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog may still be showing if the activity is destroyed before a message arrives.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("CheckEvaluateActiviaty");
	};

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("CheckEvaluateActiviaty");
	};

	/**
	 * 找到对应id的控件
	 *
	 * @param 无
	 * @return 无
	 */
	private void findViews() {
		avatarView = (ImageView) findViewById(R.id.iv_evaluate_touxiang);
		nameView = (TextView) findViewById(R.id.tv_evaluate_name);
		timeView = (TextView) findViewById(R.id.tv_evaluate_time);
		contentView = (TextView) findViewById(R.id.tv_evaluate_content);
		evaluateLayout = (LinearLayout) findViewById(R.id.ll_evaluate);
		expertNameView = (TextView) findViewById(R.id.tv_ExpterName);
		expertContentView = (TextView) findViewById(R.id.tv_ExpterContent);
	}

	/**
	 * 显示评价及专家解释
	 *
	 * @param 无
	 * @return 无
	 */
	private void showEvaluation() {

		// 显示被评价人信息
		ImageLoader.displayImage(headFrom, avatarView, new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.weidenglutouxiang)
			.showImageForEmptyUri(R.drawable.weidenglutouxiang)
			.showImageOnFail(R.drawable.weidenglutouxiang), null, null);
		// The nickname comes from the intent, not from the fetched evaluation.
		nameView.setText(nickNameFrom);
		// 显示评论
		SpannableString message = EmojiTextUtils.parseEmoji(
				this, evaluation.getContent());
		// TextUtils.concat keeps the emoji spans from parseEmoji while adding the "评价：" prefix.
		contentView.setText(TextUtils.concat("评价：", message));
		// Always true when reached from handler, which hides the block when the time is empty.
		if (!TextUtils.isEmpty(evaluation.getTime())) {
			timeView.setText(
				NetworkUtil2.formatTime(
					evaluation.getTime()));
		}
		// The expert's explanation is optional; without it, both the expert name and the
		// explanation views are hidden.
		if (!TextUtils.isEmpty(evaluation.getExplain())) {
			// The expert name comes from the intent extra "ExpertName" and is shown with a
			// trailing colon.
			expertNameView.setText(expertName + ":");
			SpannableString explain = EmojiTextUtils.parseEmoji(
					this, evaluation.getExplain());
			expertContentView.setText(TextUtils.concat("解释：", explain));
			expertNameView.setVisibility(View.VISIBLE);
			expertContentView.setVisibility(View.VISIBLE);
		} else {
			expertNameView.setVisibility(View.GONE);
			expertContentView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBack() {
		finish();
	}
}
