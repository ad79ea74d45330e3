/*
 * Shows the signed-in user's forum profile (avatar, nickname, level and score) and rows that open
 * related post lists. loadUserInfo fetches the profile on a worker thread with the account and
 * password from PersonDataInterface. It stores the profile in userInfo and signals messageHandler,
 * which fills the views on the UI thread. onCreate creates loadingDialog before loadUserInfo,
 * which shows or dismisses it, and calls initViews after the fetch has started.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.CircleImageView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;

/**
 * 论坛个人信息
 */
public class ForumNewInformationActivity extends TitleBaseActivity {

	private RelativeLayout integralRuleLayout;
	private RelativeLayout myPostsLayout;
	private RelativeLayout myFollowLayout;
	private RelativeLayout myReplyLayout;
	private RelativeLayout inboxLayout;
	private CircleImageView avatarView;
	private TextView nicknameView;
	private TextView levelView;
	private TextView levelBadge;
	private TextView scoreView;
	/**
	 * Written by the worker thread and null until a load succeeds; the my-posts click checks for
	 * null before reading it.
	 */
	private UserInfoEntity userInfo;
	private LoadingDialog loadingDialog;

	/**
	 * 加载个人信息 ，包括头像、积分、等级等数据
	 */
	private void loadUserInfo() {
		if (NetworkUtil2.isNetworkAvailable()) {
			NetworkUtil2.showLoadingDialog(loadingDialog, this);
			new Thread() {
				public void run() {
					try {
						userInfo = NetInterface.getInstance().getUserForumInfo(
								PersonDataInterface.getUserInfo().getAccount(),
								PersonDataInterface.getUserInfo().getPwd());
						// what 1 means userInfo is set, and what 2 means the request failed.
						messageHandler.sendEmptyMessage(1);
					} catch (HttpException e) {
						e.printStackTrace();
						messageHandler.sendEmptyMessage(2);
					}
				};
			}.start();
		} else {
			ToastUtil.show(ForumNewInformationActivity.this, getString(R.string.networ_unable), 1000);
			// No message follows on this path, so the dialog is closed here.
			loadingDialog.dismiss();
		}
	}

	HandlerHelper.SafeHandler messageHandler = new HandlerHelper.SafeHandler(ForumNewInformationActivity.this,
			new HandlerHelper.HandlerCallback() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 展示具体数据
				ImageLoader.displayImage(userInfo.getHeadUrl(), avatarView, new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang)
						.showImageOnFail(R.drawable.weidenglutouxiang), null, null);
				// A nickname equal to the placeholder 尚未设置 is shown as 匿名.
				if ("尚未设置".equals(userInfo.getNickName()))
					nicknameView.setText("匿名");
				else
					nicknameView.setText(userInfo.getNickName());

				// 根据等级设置等级文字和积分进度
				if ("童生".equals(userInfo.getForumDenji())) {
					levelView.setText("LV0");
					scoreView.setText("积分：" + userInfo.getForumScore() + "/1000");
				} else if ("秀才".equals(userInfo.getForumDenji())) {
					levelView.setText("LV1");
					scoreView.setText("积分：" + userInfo.getForumScore() + "/5000");
				} else if ("举人".equals(userInfo.getForumDenji())) {
					levelView.setText("LV2");
					scoreView.setText("积分：" + userInfo.getForumScore() + "/10000");
				} else if ("进士".equals(userInfo.getForumDenji())) {
					levelView.setText("LV3");
					scoreView.setText("积分：" + userInfo.getForumScore() + "/30000");
				} else if ("探花".equals(userInfo.getForumDenji())) {
					levelView.setText("LV4");
					scoreView.setText("积分：" + userInfo.getForumScore() + "/70000");
				} else if ("榜眼".equals(userInfo.getForumDenji())) {
					levelView.setText("LV5");
					scoreView.setText("积分：" + userInfo.getForumScore() + "/150000");
				} else if ("状元".equals(userInfo.getForumDenji())) {
					levelView.setText("LV6");
					scoreView.setText("积分：" + userInfo.getForumScore() + "/150000");
				}
				// The badge shows the raw level name whichever branch above ran.
				levelBadge.setText(userInfo.getForumDenji());
				break;
			case 2:
				ToastUtil.show(ForumNewInformationActivity.this, "无个人信息", 1000);
				break;

			default:
				break;
			}
			// The dialog is closed after either outcome.
			loadingDialog.dismiss();

		}

		@Override
		public boolean isCancelled() {
			return false;
		}
	});

	private void initViews() {
		avatarView = (CircleImageView) findViewById(R.id.touxiang);
		nicknameView = (TextView) findViewById(R.id.dearname);
		levelView = (TextView) findViewById(R.id.tv_level);
		levelBadge = (TextView) findViewById(R.id.level_img);
		scoreView = (TextView) findViewById(R.id.tv_score);
		// The inbox row only shows a toast and opens nothing.
		inboxLayout = (RelativeLayout) findViewById(R.id.rl_zhanneixiaoxi);
		inboxLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtil.show(ForumNewInformationActivity.this, "功能未开通", 1000);
			}
		});
		myReplyLayout = (RelativeLayout) findViewById(R.id.rl_wodecanyu);
		myReplyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ForumNewInformationActivity.this, NewparticipantPostActivity.class);
				startActivityForResult(intent, 11);

			}
		});
		myFollowLayout = (RelativeLayout) findViewById(R.id.rl_wodeguanzhu);
		myFollowLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ForumNewInformationActivity.this, NewAttentionPostActivity.class);
				startActivityForResult(intent, 11);
			}
		});
		myPostsLayout = (RelativeLayout) findViewById(R.id.rl_yifatiezi);
		myPostsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ForumNewInformationActivity.this, NewPostsActivity.class);
				// Profile extras are added only after a successful load; otherwise the screen
				// opens without them.
				if (userInfo != null) {
					intent.putExtra("HeadUrl", userInfo.getHeadUrl());
					intent.putExtra("NickName", userInfo.getNickName());
					intent.putExtra("ForumDenji", userInfo.getForumDenji());

				}
				startActivityForResult(intent, 11);
			}
		});
		integralRuleLayout = (RelativeLayout) findViewById(R.id.rl_jkifenguize);
		integralRuleLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ForumNewInformationActivity.this, ForumIntegralRuleActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 返回时设置结果为RESULT_OK
	 */
	@Override
	public void onBack() {
		// Returns RESULT_OK to the screen that started this one.
		setResult(RESULT_OK);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_forum_new_information);
		setTitleText("个人信息");
		loadingDialog = new LoadingDialog(this);
		loadUserInfo();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("ForumNewInformationActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("ForumNewInformationActivity");
	}
}
