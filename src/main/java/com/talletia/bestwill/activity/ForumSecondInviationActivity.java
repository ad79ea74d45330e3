/*
 * Shows one forum reply, passed in through the Intent, as a list header with its sub-comments
 * below it, and lets the user post a further reply. Comment loads and reply posts each run on a
 * new thread and report back through the handler by message code: 3 for a comment batch, 2 for a
 * posting result, 4 for a load dropped for lack of network. The worker leaves a fetched batch in
 * the shared comments field, and the handler merges it into commentList, the list the adapter
 * displays. A successful post reloads the comments from the start.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CommentAdapter;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.ActionTimeStore;
import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.EzyForumTieziContent;
import com.talletia.bestwilldata.entity.EzyGetResponseEntity;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ForumSecondInviationActivity extends TitleBaseActivity implements RefreshListView.OnLoadMoreListener, RefreshListView.OnRefreshListener {

	private RefreshListView listView;
	private InputMethodManager inputMethodManager;
	/**
	 * Batch most recently fetched by the loader thread; written there and read by the handler when
	 * message 3 arrives.
	 */
	List<EzyForumTieziContent> comments;
	private CommentAdapter adapter;
	/**
	 * Backing list of the adapter. initData may replace it with the reply's own comment list,
	 * which must happen before initViews, so the adapter is built with whichever list this field
	 * holds at that point.
	 */
	private List<EzyForumTieziContent> commentList = new ArrayList<EzyForumTieziContent>();
	private EzyGetResponseEntity response;
	private EditText editText;
	private TextView sendButton;
	private LoadingDialog loadingDialog;
	/**
	 * Post id taken from the Intent, 0 when absent; sent with every reply.
	 */
	private int tieziId;
	/**
	 * Load modes, carried as arg2 of message 3: reset replaces the list, append adds to its end.
	 */
	private final int modeReset = 0;
	private final int modeAppend = 1;

	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
		@Override
		public void handleMessage(Message msg) {
			// Whatever the code, the steps after the switch stop the pull-down and load-more
			// indicators and close the loading dialog.
			switch (msg.what) {
				case 4:
					loadingDialog.dismiss();
					break;
				case 2:// 回复评论
					// arg1 is 1 when the post went through and 0 when the request failed or there
					// was no reply to answer.
					if (msg.arg1 == 1) {
						ToastUtil.show(ForumSecondInviationActivity.this, "评论成功", 1000);
						editText.setText("");
						inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
						loadComments(modeReset);
					} else if (msg.arg1 == 0) {
						ToastUtil.show(ForumSecondInviationActivity.this, "评论失败，请重新尝试", 1000);
					}
					break;
				case 3:// 评论服务器返回的数据回来了
					// On a reset load the old rows are dropped only when the fetch succeeded, so a
					// failed refresh leaves the current list on screen.
					if (msg.arg1 == 1 && comments != null && msg.arg2 == modeReset) {// 重新刷新,清空列表
						commentList.clear();
					}
					if (msg.arg1 == 1 && comments != null) {
						commentList.addAll(comments);
					}
					listView.resetHeader();
					adapter.notifyDataSetChanged();
					break;
			}
			listView.hideHeader();
			listView.finishLoadMore();
			loadingDialog.dismiss();
		}

		@Override
		public boolean isCancelled() {
			return false;
		}
	});

	/**
	 * Fetches a page of sub-comments for the reply. Without network it shows the retry view, whose
	 * retry always reloads from the start, and sends message 4 so the handler clears the
	 * indicators.
	 */
	private void loadComments(final int mode) {
		if (NetworkUtil2.isNetworkAvailable()) {
			NetworkUtil2.showLoading(loadingDialog, this);
		}else {
			showNoNetworkView(new NoNetWorkView.RetryListener() {
				@Override
				public void onRetry() {
					loadComments(modeReset);
				}
			});
			ToastUtil.show(ForumSecondInviationActivity.this, getString(R.string.networ_unable), 1000);
			handler.sendEmptyMessage(4);
			return;
		}

		new Thread() {
			@Override
			public void run() {
				if (response != null) {
					try {
						int resid;
						int lastElementId;
						// Append mode sends the current count as offset and the id of the last
						// shown comment as anchor, e.g. 20 rows ending at id 457 send (20, respID,
						// 457); reset mode and an empty list send 0 for both.
						if (mode != modeReset) {// 添加刷新 要首先判断是的那个类型的刷新
							resid = commentList
									.size();
							lastElementId = (commentList.size() == 0) ? 0 : commentList.get(commentList.size() - 1)
									.getId().intValue();
						} else {
							resid = 0;
							lastElementId = 0;
						}
						comments = NetInterface.getInstance().getResponseComment(resid, response.getRespID(),
								lastElementId);
						handler.obtainMessage(3, 1, mode).sendToTarget();
					} catch (HttpException e) {
						e.printStackTrace();
						handler.obtainMessage(3, 0, mode).sendToTarget();
					}
				} else {
					// No reply to load for is reported as a failed fetch, so the indicators still
					// stop.
					handler.obtainMessage(3, 0, mode).sendToTarget();
				}
			}
		}.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_forum_second_inviation);
		setTitleText(getString(R.string.louceng_tiezi));
		loadingDialog = new LoadingDialog(this);
		initData();
		initViews();
	}

	/**
	 * The placeholder avatar covers loading, an empty URL and failure; with no reply the header
	 * stays as inflated.
	 */
	private void fillHeader(View view) {
		if (response != null) {
			ImageView head = (ImageView) view.findViewById(R.id.touxiang);
			TextView name = (TextView) view.findViewById(R.id.dearname);
			TextView content = (TextView) view.findViewById(R.id.tv_content);
			TextView datetime = (TextView) view.findViewById(R.id.pinglun_date);
			DisplayImageOptions.Builder headimageoptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.weidenglutouxiang)
					.showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang);
			ImageLoader.displayImage(response.getHeadUrl(), head, headimageoptions, null,
					null);
			name.setText(response.getNickName());
			content.setText(EmojiTextUtils.parseEmoji(this, response.getText()));
			datetime.setText(NetworkUtil2.formatDate(response.getDate()));
		}
	}

	/**
	 * Reads the post id and the reply from the Intent and starts the first reset load; runs before
	 * initViews.
	 */
	private void initData() {
		Intent intent = getIntent();
		tieziId = intent.getIntExtra("tieziId", 0);
		response = (EzyGetResponseEntity) intent.getSerializableExtra("EzyGetResponseEntity");
		if(response!=null) {
			commentList = response.getResCommentList();
		}
		loadComments(modeReset);
	}
	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //声明软键盘输入管理对象
		listView = (RefreshListView) findViewById(R.id.forum_listView);
		// Shows the pull-down indicator for the load started in initData; the handler hides it
		// when the result arrives.
		listView.showRefreshing();
		listView.setOnLoadMoreListener(this);
		listView.setOnRefreshListener(this);

		View header = LayoutInflater.from(this).inflate(R.layout.forum_second_inviation_headview, null);
		fillHeader(header);
		listView.addHeaderView(header);
		adapter = new CommentAdapter(this, commentList);
		listView.setAdapter(adapter);

		editText = (EditText) this.findViewById(R.id.write);
		sendButton = (TextView) this.findViewById(R.id.fabiao);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: blank text after trimming, more than 50 characters after
				// trimming, under 10 seconds since the last comment; each failure only shows a
				// toast.
				if (!"".equals(editText.getText().toString().trim()) && editText.getText().toString() != null) {
					if (editText.getText().toString().trim().length() > 50) {
						ToastUtil.show(ForumSecondInviationActivity.this, "评论的内容应该在50个字符以内", 1000);
					} else {
						long time = ActionTimeStore.getLastCommentTime(ForumSecondInviationActivity.this);
						long newtime = System.currentTimeMillis();
						// Example: last comment at 100000 ms and now 105000 ms gives 5000, under
						// 10000, so the post is refused.
						if (newtime - time < 10 * 1000) {
							ToastUtil.show(ForumSecondInviationActivity.this, "请勿频繁评论！", 500);
						} else {
							NetworkUtil2.showLoading(loadingDialog, ForumSecondInviationActivity.this);

							final String content = editText.getText().toString();
							final String encodedContent = NetworkUtil2.encodeContent(content.trim());
							com.umeng.analytics.MobclickAgent.onEvent(ForumSecondInviationActivity.this, "Forum_second_fabiao");
							new Thread() {
								public void run() {
									if (response != null) {
										try {
											NetInterface.getInstance().commentReply(tieziId,
													PersonDataInterface.getAccount(),
													PersonDataInterface.getUserInfo().getPwd(), response.getRespID(),
													encodedContent);
											handler.obtainMessage(2, 1, 0).sendToTarget();
										} catch (HttpException e) {
											e.printStackTrace();
											handler.obtainMessage(2, 0, 0).sendToTarget();
										}
									} else {
										handler.obtainMessage(2, 0, 0).sendToTarget();
									}
								}
							}.start(); // 这里是上传到服务器端
							// The time is stored as soon as the request starts, so an attempt that
							// fails still starts the 10-second wait.
							ActionTimeStore.setLastCommentTime(ForumSecondInviationActivity.this, System.currentTimeMillis());
						}
					}
				} else {
					ToastUtil.show(ForumSecondInviationActivity.this, "请输入内容再发表", 1000);
				}
			}
		});
	}

	/**
	 * Both ways out report RESULT_OK to the calling activity.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBack() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onRefresh() {
		loadComments(modeReset);
	}

	@Override
	public void onLoadMore() {
		loadComments(modeAppend);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Page start and end are paired across onResume and onPause so analytics count the time this
	 * screen is visible.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(ForumSecondInviationActivity.this);
		com.umeng.analytics.MobclickAgent.onPageStart("ForumSecondInviationActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(ForumSecondInviationActivity.this);
		com.umeng.analytics.MobclickAgent.onPageEnd("ForumSecondInviationActivity");
	}
}
