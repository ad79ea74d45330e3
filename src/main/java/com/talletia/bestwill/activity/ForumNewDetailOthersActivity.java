/*
 * Shows one forum section's posts in a pull-to-refresh list, with load-more paging and a keyword
 * search. loadTiezi runs the query on a worker thread and stores the page in loadedTiezi. It then
 * posts a message to messageHandler, which on the UI thread merges the page into tieziList through
 * onTieziLoaded and refreshes the adapter and list header. tieziList is read by the worker thread
 * to build paging arguments and changed on the UI thread. onActivityResult either reloads the list
 * or adds the counts returned from the post page to one row.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.TieziAdapter;
import com.talletia.bestwill.app.AddNoNetWorkFragmentActivity;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.EzyForumTiezi;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 帖子版块，二级页面
 */
public class ForumNewDetailOthersActivity extends AddNoNetWorkFragmentActivity implements View.OnClickListener,
		RefreshListView.OnLoadMoreListener, RefreshListView.OnMyScrollListener, RefreshListView.OnRefreshListener {

	private ImageView backButton;
	private ImageView writeButton;
	private ImageView moreButton;
	private TextView titleView;
	private InputMethodManager inputMethodManager;
	private TextView searchButton;

	private LoadingDialog loadingDialog;
	/**
	 * Section id from the "bigBKId" intent extra, 0 when absent; passed to both the query and the
	 * adapter.
	 */
	private int bigBkId;
	private RelativeLayout titleLayout;

	// 跳转过来显示的标题
	private String bkName;
	private RefreshListView listView;

	// 帖子内容
	private TieziAdapter adapter;
	// 搜索编辑框
	EditText searchEditText;
	/**
	 * Set only by doSearch and kept afterwards, so later refresh and load-more queries keep using
	 * the last searched keyword.
	 */
	private String keyword = "";
	/**
	 * Same list instance the adapter holds, so it is only changed in place (clear, addAll, remove)
	 * and never reassigned.
	 */
	private List<EzyForumTiezi> tieziList = new ArrayList<EzyForumTiezi>();
	/**
	 * Written by the worker thread before it posts its message; onTieziLoaded reads this field
	 * rather than msg.obj.
	 */
	private List<EzyForumTiezi> loadedTiezi;
	/**
	 * Sent as msg.arg1, so the handler knows whether to replace the list or append to it.
	 */
	private final int modeRefresh = 0, modeLoadMore = 1;

	/**
	 * 加载一定数量的帖子
	 * 
	 * @param mode
	 *            模式：只有两个选项modeRefresh和modeLoadMore，按功能可分为<b>刷新加载帖子</b>和<b>加载更多帖子</b>
	 * @param tag
	 *            查询标记，当前调用处均为1
	 */
	private void loadTiezi(final int mode, final int tag) {
		// 有网络
		if (NetworkUtil2.isNetworkAvailable()) {
			NetworkUtil2.showLoadingDialog(loadingDialog, this);
			new Thread() {
				public void run() {
					try {
						// 加载更多时传入已有数量、第一条非精帖的id和最后一条帖子的id
						int tempLastZhidingId = 0, tempTopid = 0, tempLastId = 0;
						// Load more sends the current count, the id of the first post whose
						// jingtie is 0, and the id of the last post. For example, three posts with
						// jingtie [1,0,0] and ids [7,5,4] give 3, 5 and 4. An empty list, or a
						// refresh, sends 0 for all three.
						if (mode != modeRefresh) {
							tempLastZhidingId = tieziList.size();
							for (int i = 0; i < tieziList.size(); i++) {
								if (tieziList.get(i).getJingtie() == 0) {
									tempTopid = tieziList.get(i).getId();
									break;
								}
							}
							if (tieziList.size() != 0) {
								tempLastId = tieziList.get(tieziList.size() - 1).getId();
							}
						}
						// Blocking network call, which is why it runs off the UI thread.
						loadedTiezi = NetInterface.getInstance().queryForumTieziByTitle(bigBkId, tag,
								tempLastZhidingId, tempTopid, tempLastId, 0, -1, keyword);
						// what 1 marks success and arg1 carries the mode back to the handler.
						messageHandler.obtainMessage(1, mode, 0, loadedTiezi)
								.sendToTarget();

					} catch (HttpException e) {
						e.printStackTrace();
						// Failure is sent as what 2 with arg1 0, so the handler only resets the
						// header and closes the dialog.
						messageHandler.sendEmptyMessage(2);
					}
				};
			}.start();
		} else {
			// Without network, the retry view appears only when there is nothing to show; existing
			// posts stay visible and only the toast appears.
			if (tieziList.size() == 0) {
				showNoNetworkView(listView, new NoNetWorkView.RetryListener() {

					@Override
					public void onRetry() {
						// 1 is the query tag, so retry always reloads from the start.
						ForumNewDetailOthersActivity.this.loadTiezi(modeRefresh, 1);
					}
				});

			}
			ToastUtil.show(ForumNewDetailOthersActivity.this, getString(R.string.networ_unable), 1000);

			// No handler message follows on this path, so the dialog has to be closed here.
			loadingDialog.dismiss();
		}

	}

	/**
	 * 获取传递的2个参数
	 */
	private void initData() {
		loadingDialog = new LoadingDialog(ForumNewDetailOthersActivity.this);
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing; bkName stays null when its extra is missing.
		bigBkId = intent.getIntExtra("bigBKId", 0);
		bkName = intent.getStringExtra("bkName");

	}

	/**
	 * Runs the UI-side result handling: what 1 is a loaded page and what 2 a failure whose arg1
	 * may hold a 1001–1008 code. Every message, including an unknown what, ends by hiding the
	 * header, finishing load-more and closing the dialog.
	 */
	HandlerHelper.SafeHandler messageHandler = new HandlerHelper.SafeHandler(ForumNewDetailOthersActivity.this,
			new HandlerHelper.HandlerCallback() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The merge must happen before notifyDataSetChanged so the adapter redraws from
				// the merged list.
				onTieziLoaded(msg);
				listView.resetHeader();
				adapter.notifyDataSetChanged();
				break;
			case 2:
				// Each code from 1001 to 1008 shows its own toast; any other arg1 shows none.
				if (msg.arg1 == 1001) {
					ToastUtil.show(ForumNewDetailOthersActivity.this, "参数缺失", 1000);
				}
				if (msg.arg1 == 1002) {
					ToastUtil.show(ForumNewDetailOthersActivity.this, "密码错误", 1000);
				}
				if (msg.arg1 == 1003) {
					ToastUtil.show(ForumNewDetailOthersActivity.this, "权限不足", 1000);
				}
				if (msg.arg1 == 1004) {
					ToastUtil.show(ForumNewDetailOthersActivity.this, "默认错误", 1000);
				}
				if (msg.arg1 == 1005) {
					ToastUtil.show(ForumNewDetailOthersActivity.this, "重复注册", 1000);
				}
				if (msg.arg1 == 1006) {
					ToastUtil.show(ForumNewDetailOthersActivity.this, "参数错误", 1000);
				}
				if (msg.arg1 == 1007) {
					ToastUtil.show(ForumNewDetailOthersActivity.this, "无关注板块", 1000);
				}
				if (msg.arg1 == 1008) {
					ToastUtil.show(ForumNewDetailOthersActivity.this, "该帖子不存在", 1000);
				}
				listView.resetHeader();
				break;

			default:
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
	 * 初始化组件，如ListView
	 */
	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		NetworkUtil2.adjustTitleLayout(this, titleLayout, Gravity.TOP, "RelativeLayout");

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchEditText = (EditText) findViewById(R.id.ed_pop);
		// 初始化数据
		adapter = new TieziAdapter(this, tieziList, bigBkId);
		listView = (RefreshListView) findViewById(R.id.rlv_forum_listView);
		listView.setAdapter(adapter);
		// Shows the refreshing header before onCreate starts the first load.
		listView.showRefreshing();
		listView.setOnLoadMoreListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnMyScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions count header views, so they are subtracted to index tieziList; with
				// one header, position 3 maps to item 2. Header clicks give a negative index and
				// are ignored.
				int item = position - listView.getHeaderViewsCount();
				if (item > -1) {
					Intent intent = new Intent(ForumNewDetailOthersActivity.this, ForumPostActivity.class);
					intent.putExtra("tieziId", tieziList.get(item).getId());
					intent.putExtra("UserName", tieziList.get(item).getUserName());
					intent.putExtra("EzyForumTiezi", tieziList.get(item));
					intent.putExtra("titel", bkName);
					intent.putExtra("item", item);
					// Request 12 is handled in onActivityResult; the "item" index goes along so
					// the returned counts can be applied to the same row.
					startActivityForResult(intent, 12);
				}

			}
		});

		titleView = (TextView) findViewById(R.id.tv_title);

		searchButton = (TextView) findViewById(R.id.tv_sheach);
		writeButton = (ImageView) findViewById(R.id.iv_write);
		moreButton = (ImageView) findViewById(R.id.iv_more);
		backButton = (ImageView) findViewById(R.id.iv_back);

		titleView.setText(bkName);

		searchButton.setOnClickListener(this);
		initSearchWatcher();
		writeButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 注册搜索框的watcher
	 */
	private void initSearchWatcher() {
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The button reads 取消 while the trimmed text is empty and 搜索 otherwise.
				String searchText = searchEditText.getText().toString().trim();
				if (searchText.length() == 0) {
					searchButton.setText("取消");
				} else {
					searchButton.setText("搜索");
				}
			}
		});
	}

	/**
	 * 根据搜索的关键字搜索相应的帖子;
	 * <p>
	 * 以刷新加载的方式重新加载帖子信息
	 */
	private void doSearch() {
		// Stores the trimmed text and reloads in refresh mode, so the filtered result replaces the
		// current list.
		keyword = searchEditText.getText().toString().trim();
		loadTiezi(modeRefresh, 1);
	}

	@Override
	public void onScrollStart() {
		// Closes the soft keyboard as soon as the list starts scrolling.
		inputMethodManager.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);
	}

	/**
	 * 将加载到的帖子合并进列表，加载更多时把置顶帖放到最前
	 * 
	 * @param msg
	 */
	public void onTieziLoaded(Message msg) {
		// 刷新加载
		if (msg.arg1 == modeRefresh) {
			tieziList.clear();
			tieziList.addAll(loadedTiezi);
		}
		// 加载更多
		else {
			// Load more appends the page and then moves every post with zhiding 1 to the front,
			// keeping relative order. For example, [A(z0), B(z1)] plus the page [C(z1), D(z0)]
			// becomes [B, C, A, D].
			tieziList.addAll(loadedTiezi);
			List<EzyForumTiezi> ztList = new ArrayList<EzyForumTiezi>();
			Iterator<EzyForumTiezi> iterator = tieziList.iterator();
			while (iterator.hasNext()) {
				EzyForumTiezi tmpTiezi = iterator.next();
				if (tmpTiezi.getZhiding() == 1) {
					ztList.add(tmpTiezi);
					iterator.remove();
				}
			}
			for (int i = 0; i < tieziList.size(); i++) {
				ztList.add(tieziList.get(i));
			}
			tieziList.clear();
			tieziList.addAll(ztList);

		}
		// The toast appears only when the latest page was empty but the list already has posts.
		if (tieziList.size() != 0 && loadedTiezi.size() == 0) {
			ToastUtil.show(this, "无更多贴子", 1000);
		}
	}

	@Override
	public void onScrollMove() {
	}

	@Override
	public void onRefresh() {
		loadTiezi(modeRefresh, 1);
	}

	@Override
	public void onLoadMore() {
		loadTiezi(modeLoadMore, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// "Refresh" reloads the whole list; "updata" adjusts one row in place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 12:
				if (data != null) {
					if (data.getStringExtra("type").equals("Refresh")) {
						loadTiezi(modeRefresh, 1);
					} else if (data.getStringExtra("type").equals("updata")) {
						// The three counts are deltas added to the row at index "item"; a missing
						// index (-1) skips the update. For example, 10 likes plus a returned 2
						// gives 12.
						int num = data.getIntExtra("item", -1);
						int dianzanCount = data.getIntExtra("dianZanCount", 0);
						int guanzhuCount = data.getIntExtra("guanZhuCount", 0);
						int pinglunCount = data.getIntExtra("pingLunCount", 0);
						if (num != -1) {
							tieziList.get(num).setDianzanNum(tieziList.get(num).getDianzanNum() + dianzanCount);
							tieziList.get(num).setPreferNum(tieziList.get(num).getPreferNum() + guanzhuCount);
							tieziList.get(num).setRespNum(tieziList.get(num).getRespNum() + pinglunCount);
						}
						adapter.notifyDataSetChanged();
					}
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 发帖和个人信息入口先通过获取UUID检查用户登陆状态
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_write:
			// 发帖
			try {
				// The result is discarded: the call only gates the action, and a LocalException
				// skips opening the next screen.
				CommonDataInterface.getUUID();
				Intent intent = new Intent(ForumNewDetailOthersActivity.this, ForumNewInviationActivity.class);
				intent.putExtra("bkName", bkName);
				intent.putExtra("bigBKId", bigBkId);
				// Request 11 is not matched in onActivityResult, so returning from this screen
				// changes nothing here.
				startActivityForResult(intent, 11);
			} catch (LocalException e) {
				e.printStackTrace();
			}
			break;
		case R.id.iv_more:
			try {
				CommonDataInterface.getUUID();
				com.umeng.analytics.MobclickAgent.onEvent(ForumNewDetailOthersActivity.this, "forum_more");
				startActivityForResult(new Intent(ForumNewDetailOthersActivity.this, ForumNewInformationActivity.class),
						11);
			} catch (LocalException e) {
				e.printStackTrace();
			}

			break;
		case R.id.tv_sheach:
			com.umeng.analytics.MobclickAgent.onEvent(ForumNewDetailOthersActivity.this, "forum_search");
			// The search runs whichever label the button shows; afterwards the keyboard closes and
			// a 取消 label is switched back to 搜索.
			doSearch();
			inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

			String cleckText = searchButton.getText().toString().trim();
			if ("取消".equals(cleckText)) {
				searchButton.setText("搜索");
			}

			break;

		case R.id.iv_back:
			// Returns RESULT_OK to the caller before closing.
			setResult(RESULT_OK);
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		NetworkUtil2.initWindow(this);
		setContentView(R.layout.activity_forum_new_detail_others);

		// initData must come first because initViews uses bigBkId and bkName. Both must finish
		// before loadTiezi, which uses listView and loadingDialog.
		initData();
		initViews();
		loadTiezi(modeRefresh, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the dialog in case a load is still running when the activity is destroyed.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session and page tracking, paired with the calls in onPause.
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("ForumNewDetailOthersActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("ForumNewDetailOthersActivity");
	}
}
