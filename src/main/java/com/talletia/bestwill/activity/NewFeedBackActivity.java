/*
 * Shows a feedback conversation list and lets the user post a new message that can include
 * emoticon tags. Loading and posting run on worker threads, which only set fields or build
 * messages; the handler at the end applies every result to the shared feedbacks list on the main
 * thread and then closes the loading dialog and list header. An emoticon is stored in text as a
 * tag like "[@007]", whose number is a position in the R.array.biaoqing array; the grid inserts
 * tags, buildEmoticonSpans turns them into images, and the delete button removes a whole tag at
 * once.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.FeedbackAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.FeedbackEntity;
import com.talletia.bestwilldata.exception.HttpException;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* 问题反馈页面
 * */
public class NewFeedBackActivity extends TitleBaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener,
		RefreshListView.OnMyScrollListener,
		RefreshListView.OnRefreshListener {
	/** 对话列表 */
	private RefreshListView listView;
	/**
	 * Adapter over the feedbacks list itself, so changing that list and calling
	 * notifyDataSetChanged is how the screen updates.
	 */
	private FeedbackAdapter feedAdapter;
	/**
	 * Backing list of the conversation; it is changed only inside the handler, never from the
	 * worker threads.
	 */
	private List<FeedbackEntity> feedbacks = new ArrayList<FeedbackEntity>();
	/** 获取的新列表 */
	private List<FeedbackEntity> fetchedFeedbacks;
	/**
	 * Used both to show the keyboard when the input is tapped and to hide it on scroll, back and
	 * emoticon mode.
	 */
	private InputMethodManager imm;
	/** 切换表情->键盘 */
	private TextView btn_text;
	/** 切换键盘->表情 */
	private TextView btn_biaoqing;
	/** 输入框 */
	private EditText write;
	/** 删除 */
	private TextView delete;
	/** 表情布局 */
	private RelativeLayout rl_biaoqin;
	/** 发表 */
	private TextView done;
	/** 表情GridView */
	private GridView biaoqing_list;
	/** 表情资源Id */
	private List<Integer> biaoqing;
	/** 判断表情是否第一次打开，默认为true */
	private boolean isFirst = true;
	/** 刷新模式，0代表刷新* */
	private final int MODE_REFRESH = 0x00;
	/** 模式 加载更多 */
	private final int MODE_LOAD_MORE = 0x01;
	/**
	 * Date sent with each fetch; it stays null until a pull-to-refresh copies in the date of the
	 * first shown entry.
	 */
	private String lastDate;
	private LoadingDialog loadingDialog;
	private boolean isFirstIn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_new_feed_back);
		setTitleText(getString(R.string.feed_back));
		initLoading();
		initViews();
	}

	/**
	 * The dialog must exist before loadFeedbacks, which shows it at once and which the handler
	 * later dismisses.
	 */
	private void initLoading() {
		loadingDialog = new LoadingDialog(this);
		loadFeedbacks(0);
	}

	/**
	 * 获取对话列表
	 * 
	 * @param modeRefresh
	 */
	private void loadFeedbacks(final int modeRefresh) {
		// Only mode 1 (pull-to-refresh) moves lastDate to the first entry's date; mode 0 reuses
		// whatever lastDate already holds.
		if (modeRefresh == 1) {
			if (feedbacks.size() != 0) {
				lastDate = feedbacks.get(0).getDate();
			}
		}
		if (NetworkUtil2.isNetworkAvailable()) {
			NetworkUtil2.showLoading(loadingDialog, this);
			new Thread() {
				@Override
				public void run() {
					try {
						// Assigned on the worker thread and read by message 1 in the handler, so
						// it must not be replaced before that message runs.
						fetchedFeedbacks = NetInterface.getInstance()
								.getFeedBack(lastDate);
						// arg1 carries the mode so the handler knows whether to keep the current
						// entries.
						handler.obtainMessage(1, modeRefresh, 0).sendToTarget();
					} catch (HttpException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
				}
			}.start();
		} else {
			showNoNetworkView(new NoNetWorkView.RetryListener() {
				@Override
				public void onRetry() {
					loadFeedbacks(0);
				}
			});
			ToastUtil.show(BestWillApplication.getInstance(),
					getString(R.string.networ_unable), 1000);
			// Message 0 does nothing itself but still reaches the shared cleanup that ends
			// load-more, hides the header and dismisses the dialog.
			handler.sendEmptyMessage(0);
		}
	}

	private void initViews() {
		feedAdapter = new FeedbackAdapter(this, feedbacks);
		listView = (RefreshListView) findViewById(R.id.lv_content);
		listView.setOnRefreshListener(this);
		listView.setOnMyScrollListener(this);
		// The footer is removed here; only the pull-down header is used to trigger loading.
		listView.removeFooter();
		listView.setAdapter(feedAdapter);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		btn_biaoqing = (TextView) findViewById(R.id.biaoqing);
		btn_text = (TextView) findViewById(R.id.jianpan);
		write = (EditText) findViewById(R.id.write);

		delete = (TextView) findViewById(R.id.delete);
		rl_biaoqin = (RelativeLayout) findViewById(R.id.rl_biaoqin);
		done = (TextView) findViewById(R.id.fabiao);
		// 获得表情资源
		getBiaoQing();
		biaoqing_list = (GridView) findViewById(R.id.gv_biaoqing);
		biaoqing_list.setAdapter(new BiaoqingAdapter());
		biaoqing_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The grid position becomes the tag number, so the grid and the tag parser
						// must read the same array in the same order.
						String tag = getEmoticonTag(position);
						SpannableStringBuilder builder = new SpannableStringBuilder(
								tag);
						builder = buildEmoticonSpans(NewFeedBackActivity.this,
								tag, 45, builder);
						// getSelectionStart is -1 when there is no selection; the max with 0 then
						// inserts at the start.
						int cursor = Math.max(write.getSelectionStart(), 0);
						write.getText().insert(cursor, builder);
					}
				});
		btn_biaoqing.setOnClickListener(this);
		btn_text.setOnClickListener(this);
		write.setOnClickListener(this);
		write.setOnFocusChangeListener(this);
		delete.setOnClickListener(this);
		done.setOnClickListener(this);
	}

	/**
	 * 获取表情
	 */
	private void getBiaoQing() {
		// The same array is read as strings in buildEmoticonSpans; position i here and index i
		// there must name the same emoticon.
		TypedArray ar = getResources().obtainTypedArray(R.array.biaoqing);
		int len = ar.length();
		biaoqing = new ArrayList<Integer>();

		for (int i = 0; i < len; i++) {
			// An entry that is not a resource gives 0.
			biaoqing.add(ar.getResourceId(i, 0));
		}
		ar.recycle();
	}

	/**
	 * Grid adapter that shows one emoticon image per entry of biaoqing; a new view is inflated on
	 * each call.
	 */
	private class BiaoqingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return biaoqing.size();
		}

		@Override
		public Object getItem(int position) {
			return biaoqing.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// 初始化View节点
			View view = LayoutInflater.from(NewFeedBackActivity.this).inflate(
					R.layout.biaoqing, arg2, false);
			ImageView image = (ImageView) view.findViewById(R.id.biaoqing);
			image.setImageResource(biaoqing.get(position));
			return view;
		}
	}

	/**
	 * Emoticon file paths from R.array.biaoqing, loaded once on first use by buildEmoticonSpans.
	 */
	private List<String> list;

	/**
	 * 解析含有表情标签的字符串
	 * 
	 * @param context
	 *            上下文
	 * @param text
	 *            原文字
	 * @param size
	 *            显示的表情大小
	 * @param builder
	 *            表示被解析后的SpannableString对象（需自行初始化，由于在该方法中会遍历所有表情<br>
	 *            这会导致影响效率，不由该方法初始化）
	 * @return builder （原文字为空时返回null）
	 */
	public SpannableStringBuilder buildEmoticonSpans(Context context,
			String text, float size, SpannableStringBuilder builder) {
		if (text != null && !text.equals("")) {
			if (list == null) {
				list = Arrays.asList(getResources()
						.getStringArray(R.array.biaoqing));
			}
			try {
				// Matches "[@" then one or more digits then "]", for example "[@042]".
				Pattern p = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}");
				Matcher m = p.matcher(text);
				while (m.find()) {
					String tag = m.group();
					// Drops the leading "[@" and the trailing "]", so "[@042]" gives "042" and
					// then the index 42.
					String strIndex = tag.substring(2, tag.length() - 1);
					int index = Integer.parseInt(strIndex);
					String sid = "";
					if (index >= 0 && index < list.size()) {
						sid = list.get(index);
					}
					// Takes the third "/"-separated part of the stored path, cuts it at the first
					// ".", and looks up the R.drawable field of that name by reflection.
					Field f = R.drawable.class.getField(sid.split("/")[2]
							.substring(
									0,
									sid.split("/")[2].indexOf(".")));
					int eId = Integer.parseInt(f.get(null).toString());
					Drawable d = context.getResources().getDrawable(eId);
					if (d != null) {
						// The image is square: a size of 45 gives bounds of 54 by 54.
						d.setBounds(0, 0, (int) (size * 1.2), (int) (size * 1.2));

						ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
						// 用表情图片替换标签文字
						builder.setSpan(span, m.start(), m.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			} catch (NoSuchFieldException e) {
				// On a lookup failure the loop stops, so tags after the failing one stay as plain
				// text.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		} else {
			builder = null;
		}
		return builder;
	}

	/**
	 * 获取表情文本
	 * 
	 * @param position
	 *            表情位置
	 * @return 表情文本
	 */
	public String getEmoticonTag(int position) {
		// Pads to at least three digits: 7 gives "[@007]", 42 gives "[@042]", 123 stays "[@123]".
		String sid = String.valueOf(position);
		if (position < 10) {
			sid = "00" + sid;
		} else if (position < 100) {
			sid = "0" + sid;
		}
		return "[@" + sid + "]";
	}

	@Override
	public void onScrollStart() {
		// Any list scroll closes both the emoticon panel and the keyboard.
		rl_biaoqin.setVisibility(View.GONE);
		imm.hideSoftInputFromWindow(write.getWindowToken(), 0);
	}

	@Override
	public void onScrollMove() {

	}

	@Override
	public void onRefresh() {
		// Mode 1 makes the fetch use the date of the first entry and keep the current entries
		// after the new ones.
		loadFeedbacks(1);
	}

	@Override
	public void onBack() {
		imm.hideSoftInputFromWindow(write.getWindowToken(), 0);
		finish();
	}

	@Override
	public void onBackPressed() {
		imm.hideSoftInputFromWindow(write.getWindowToken(), 0);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.biaoqing:
			// The first tap only opens the panel; later taps also toggle the keyboard and make the
			// input unfocusable so it cannot bring the keyboard back.
			if (isFirst) {
				btn_text.setVisibility(View.VISIBLE);
				btn_biaoqing.setVisibility(View.GONE);
				rl_biaoqin.setVisibility(View.VISIBLE);
				isFirst = false;
			} else {
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				btn_text.setVisibility(View.VISIBLE);
				btn_biaoqing.setVisibility(View.GONE);
				rl_biaoqin.setVisibility(View.VISIBLE);
				write.setFocusable(false);
			}
			imm.hideSoftInputFromWindow(write.getWindowToken(), 0);
			break;
		case R.id.jianpan:
			// Reverses emoticon mode and restores focusability, which the emoticon branch may have
			// turned off.
			btn_text.setVisibility(View.GONE);
			btn_biaoqing.setVisibility(View.VISIBLE);
			rl_biaoqin.setVisibility(View.GONE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			write.setFocusable(true);
			write.setFocusableInTouchMode(true);
			write.requestFocus();
			break;
		case R.id.fabiao:
			// Blank input and input over 200 characters after trimming are rejected with a toast
			// before any request is made.
			if (write.getText().toString().trim().equals("")
					|| write.getText().toString() == null) {
				ToastUtil.show(this, "请输入内容再发表", 1000);
				
			} else if (write.getText().toString().trim().length() > 200) {
				ToastUtil.show(this, "内容应该在200个字符以内", 1000);
			} else {
				NetworkUtil2.showLoading(loadingDialog, this);
				imm.hideSoftInputFromWindow(write.getWindowToken(), 0);
				final String feedBack = NetworkUtil2.formatContent(write.getText()
						.toString().trim());
				new Thread() {
					@Override
					public void run() {
						try {
							FeedbackEntity entity = NetInterface.getInstance()
									.feedBackNew(feedBack);
							// Message 3 with arg1 0 means the reply has a date and is shown as an
							// answer; arg1 1 means only the user's own message is added.
							if (entity != null
									&& !TextUtils.isEmpty(entity.getDate())) {
								handler.obtainMessage(3, 0, 0, entity).sendToTarget();
							} else if (entity != null) {
								handler.obtainMessage(3, 1, 0, entity).sendToTarget();
							} else {
								handler.obtainMessage(4, 0, 0).sendToTarget();
							}
						} catch (HttpException e) {

							e.printStackTrace();
							// The HTTP error code travels in arg1, though message 4 shows the same
							// toast for any code.
							handler.obtainMessage(4, e.getCode(), 0)
									.sendToTarget();
						}
					}
				}.start();
			}
			break;
		case R.id.write:
			write.setFocusable(true);
			write.setFocusableInTouchMode(true);
			write.requestFocus();
			imm.showSoftInput(write, InputMethodManager.SHOW_FORCED);
			break;
		case R.id.delete:
			// Nothing is removed when the cursor is at the start or there is no selection (0 or
			// -1).
			int cursor = write.getSelectionStart();
			if (cursor > 0) {
				String text = write.getText().toString();
				if (!TextUtils.isEmpty(text)) {
					text = text.substring(0, cursor);

					// When the text before the cursor ends with a whole tag such as "[@007]", one
					// tap deletes that tag. Otherwise only the character before the cursor goes.
					int index = text.lastIndexOf("[");
					if (index != -1
							&& text.substring(index).matches("\\[@[0-9]+\\]")) {
						write.getEditableText().delete(index, cursor);
					} else {
						write.getEditableText().delete(text.length() - 1,
								cursor);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus puts the controls back into keyboard mode and hides the emoticon panel.
		if (hasFocus) {
			btn_text.setVisibility(View.GONE);
			btn_biaoqing.setVisibility(View.VISIBLE);
			rl_biaoqin.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the dialog if the screen goes away while a request is still showing it.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(
			this, new HandlerHelper.HandlerCallback() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:

						break;
					case 1:
						// With mode 1, fetched entries come first and the current ones follow;
						// mode 0 replaces the list with the fetch.
						if (msg.arg1 == MODE_LOAD_MORE) {
							fetchedFeedbacks.addAll(feedbacks);
						}
						feedbacks.clear();
						feedbacks.addAll(fetchedFeedbacks);
						listView.resetHeader();
						feedAdapter.notifyDataSetChanged();

						break;
					case 2:
						ToastUtil.show(NewFeedBackActivity.this, "数据异常", 1000);
						listView.resetHeader();
						break;
					case 3:
						// The user's line is rebuilt from the input box, so the box must still
						// hold the posted text until this point; it is cleared just below.
						String formatedStrContent = NetworkUtil2.formatContent(write
								.getText().toString().trim());

						String dateNowStr = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss").format(new Date(System
								.currentTimeMillis()));
						FeedbackEntity newFeedBack = new FeedbackEntity();
						newFeedBack.setDate(dateNowStr);
						// Flag 0 marks the entry as the user's own message in the list.
						newFeedBack.setFlag(0);
						newFeedBack.setInfo(formatedStrContent);
						feedbacks.add(newFeedBack);

						if (msg.arg1 == 0) {
							FeedbackEntity answer = (FeedbackEntity) msg.obj;
							feedbacks.add(answer);
						}
						write.setText("");
						feedAdapter.notifyDataSetChanged();
						break;
					case 4:
						ToastUtil.show(NewFeedBackActivity.this,
								getString(R.string.fail_answer), 1000);
						break;

					default:
						break;
					}
					// Runs after every message, so each load or post, successful or not, ends the
					// refresh state and closes the dialog.
					listView.finishLoadMore();
					listView.hideHeader();
					loadingDialog.dismiss();
				}

				@Override
				public boolean isCancelled() {
					// Always false, so no message is dropped for being cancelled.
					return false;
				}
			});

	@Override
	protected void onPause() {
		super.onPause();
	    // Page tracking for analytics is paired: onPause ends the page here and onResume starts
	    // it.
	    com.umeng.analytics.MobclickAgent.onPause(this); 
	    com.umeng.analytics.MobclickAgent.onPageEnd("NewFeedBackActivity"); 
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this); 
	    com.umeng.analytics.MobclickAgent.onPageStart("NewFeedBackActivity"); 
	   
	}
}
