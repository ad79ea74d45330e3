/*
 * Live comment screen: it loads comments for the liveId passed in the Intent into a list shown by
 * a refreshable list view, and lets the user write and post a comment with an emoji panel.
 * Pull-to-refresh calls loadNewComments and load-more calls loadComments; each starts a worker
 * thread given this activity or, when offline, shows a toast and sends message 0 to refreshHandler
 * so its callback still runs. Emoji live in the text as tags like [@007], built by toEmojiTag and
 * drawn as images by parseEmoji, and the delete button removes a whole tag at once.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CommentAdapter2;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.LiveComment;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentListActivty extends TitleBaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener,
		RefreshListView.OnLoadMoreListener, RefreshListView.OnRefreshListener,
		RefreshListView.OnMyScrollListener {

	RefreshListView listView;
	CommentAdapter2 commentAdapter;
	private InputMethodManager inputMethodManager;
	EditText et_write;
	private TextView biaoqing;
	private TextView jianpan;
	private TextView tv_fabiao;
	private TextView tv_delete;
	private RelativeLayout biaoqingPanel;
	private GridView biaoqingGV;
	private EmojiAdapter emojiAdapter;   //表情适配器
	private List<String> biaoqingNames;
	private List<Integer> biaoqingList;
	int liveId;
	LoadingDialog loadingDialog;
	String beginTime;
	String endTime;
	/**
	 * commentList is cleared once in initData, while newCommentList is cleared before every
	 * loadComments call.
	 */
	List<LiveComment> commentList = new ArrayList<LiveComment>();
	List<LiveComment> newCommentList = new ArrayList<LiveComment>();
	/**
	 * Tracks whether the emoji button has been pressed before; the first press opens the panel
	 * without toggling the keyboard.
	 */
	private boolean isFirstShow = true;
	SafeHandler refreshHandler = new SafeHandler(this,
			new CommentRefreshCallback(this));

	/**
	 * 初始化数据
	 */
	private void initData() {
		loadingDialog = new LoadingDialog(CommentListActivty.this);
		// Defaults to 0 when the Intent carries no liveId extra.
		liveId = getIntent().getIntExtra("liveId", 0);
		commentList.clear();
		loadComments();
	}

	private void loadComments() {
		newCommentList.clear();
		if (NetworkUtil2.isNetworkAvailable()) {
			// Unlike loadNewComments, this shows the loading dialog only when the network is
			// available.
			NetworkUtil2.showLoading(loadingDialog,this);
			new LoadCommentsThread(this).start();
		} else {
			ToastUtil.show(this, getString(R.string.networ_unable),
					1000);
			refreshHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * 下拉加载
	 */
	final void loadNewComments() {
		NetworkUtil2.showLoading(loadingDialog,this);
		if (NetworkUtil2.isNetworkAvailable()) {
			new ReloadCommentsThread(this).start();
		} else {
			ToastUtil.show(this, getString(R.string.networ_unable),
					1000);
			refreshHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		commentAdapter = new CommentAdapter2(commentList, this);
		listView = (RefreshListView) findViewById(R.id.lv_content);
		listView.setOnLoadMoreListener(CommentListActivty.this);
		listView.setOnRefreshListener(CommentListActivty.this);
		listView.setOnMyScrollListener(CommentListActivty.this);
		listView.setAdapter(commentAdapter);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		biaoqing = (TextView) findViewById(R.id.biaoqing);
		jianpan = (TextView) findViewById(R.id.jianpan);
		et_write = (EditText) findViewById(R.id.write);
		tv_delete = (TextView) findViewById(R.id.delete);
		biaoqingPanel = (RelativeLayout) findViewById(R.id.rl_biaoqin);
		tv_fabiao = (TextView) findViewById(R.id.fabiao);
		initBiaoQingData();
		emojiAdapter = new EmojiAdapter();
		biaoqingGV = (GridView) findViewById(R.id.gv_biaoqing);
		biaoqingGV.setAdapter(emojiAdapter);
		biaoqingGV.setOnItemClickListener(new EmojiItemClickListener(this));
		biaoqing.setOnClickListener(this);
		jianpan.setOnClickListener(this);
		et_write.setOnClickListener(this);
		et_write.setOnFocusChangeListener(this);
		tv_delete.setOnClickListener(this);
		tv_fabiao.setOnClickListener(this);
	}

	private void initBiaoQingData() {
		// Each entry of R.array.biaoqing is read as a drawable resource id, and a missing one is
		// stored as 0. Position i in biaoqingList is therefore emoji index i, the same index
		// parseEmoji uses when it reads this array as strings.
		TypedArray biaoqing = getResources().obtainTypedArray(R.array.biaoqing);
		int len = biaoqing.length();
		biaoqingList = new ArrayList<Integer>();
		for (int i = 0; i < len; i++) {
			int id = biaoqing.getResourceId(i, 0);
			biaoqingList.add(id);
		}
		// recycle releases the TypedArray once the ids are copied, so it must not be read
		// afterwards.
		biaoqing.recycle();
	}

	/**
	 * 把表情tag的名字转换成表情的真实id,通过特定的表情tag来匹配表现达到转美表情显示的效果
	 * 
	 * @param context
	 * @param text
	 * @param ratio
	 *            表情宽度的比率
	 * @param builder
	 * @return
	 */
	public SpannableStringBuilder parseEmoji(Context context, String text,
			float ratio, SpannableStringBuilder builder) {
		// Null or empty text returns null rather than the builder, so callers must handle a null
		// result.
		if (null == text || text.equals("")) {
			return null;
		}
		// The name list is loaded on the first call and reused afterwards.
		if (biaoqingNames == null) {
			biaoqingNames = Arrays.asList(getResources().getStringArray(
					R.array.biaoqing));
		}
		try {
			// Matches "[@", one or more digits and "]"; each {1} quantifier matches exactly once.
			Pattern p = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}");
			Matcher m = p.matcher(text);
			while (m.find()) {
				String tempText = m.group();
				String emojiPath = "";
				// Strips the two-character prefix and the closing bracket: "[@007]" gives "007",
				// which parses as 7.
				int index = Integer.parseInt(tempText.substring(2,
						tempText.length() - 1));
				if (index >= 0 && index < biaoqingNames.size()) {
					emojiPath = biaoqingNames.get(index);
				}
				// The third slash-separated segment is taken as the file name, cut at its first
				// dot, and the rest is looked up by reflection as a field of R.drawable.
				String[] split = emojiPath.split("/");
				String drawableName = split[2];
				drawableName = drawableName.substring(0, drawableName.indexOf("."));
				// 如果tempText在存在满足表情格式的字符串
				Field field = R.drawable.class.getField(drawableName);
				int resoururceId = Integer.parseInt(field.get(null).toString());
				Drawable d = context.getResources().getDrawable(resoururceId);// 获取表情图片
				if (d != null) {
					// The image size is ratio times 1.2, truncated: a ratio of 30 gives a 36 by 36
					// drawable.
					d.setBounds(0, 0, (int) (ratio * 1.2), (int) (ratio * 1.2));
					// The span uses the tag's offsets within text, so builder should hold that
					// same text for the image to cover the tag.
					ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
					// 用要显示的图片表情替换text
					builder.setSpan(span, m.start(), m.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		} catch (NoSuchFieldException e) {
			// A lookup failure ends the scan, so tags after the failing one stay as plain text,
			// but the builder is still returned.
			e.printStackTrace();
			ErrorLogger.log(getClass().getName(), e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			ErrorLogger.log(getClass().getName(), e);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			ErrorLogger.log(getClass().getName(), e);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return builder;
	}

	public String toEmojiTag(int index) {
		String indexStr = String.valueOf(index);
		if (index < 10) {
			indexStr = "00" + indexStr;
		} else if (index < 100) {
			indexStr = "0" + indexStr;
		}
		return "[@" + indexStr + "]";
	}

	/**
	 * Gives one grid cell per entry of biaoqingList, showing that resource as an image.
	 */
	private class EmojiAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			
			return biaoqingList.size();
		}

		@Override
		public Object getItem(int position) {
			return biaoqingList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View item=LayoutInflater.from(CommentListActivty.this)
					.inflate(R.layout.biaoqing, parent, false);  //加载布局
			ImageView img = (ImageView) item.findViewById(R.id.biaoqing);
			img.setImageResource(biaoqingList.get(position));
			return item;
		}
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onRefresh() {
		loadNewComments();
	}

	@Override
	public void onLoadMore() {
		loadComments();
	}

	/**
	 * 滑动监听
	 */
	@Override
	public void onScrollStart() {
		
	}

	@Override
	public void onScrollMove() {
		// Any scroll movement closes both the emoji panel and the keyboard.
		biaoqingPanel.setVisibility(View.GONE);
		inputMethodManager.hideSoftInputFromWindow(et_write.getWindowToken(), 0);// 隐藏键盘
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.biaoqing:
			// Later presses also toggle the soft keyboard and make the input unfocusable, until
			// the keyboard button restores focus.
			if (isFirstShow) {
				jianpan.setVisibility(View.VISIBLE);// 键盘键显示
				biaoqing.setVisibility(View.GONE);
				biaoqingPanel.setVisibility(View.VISIBLE);
				isFirstShow = false;
			} else {
				inputMethodManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
				jianpan.setVisibility(View.VISIBLE);// 键盘键显示
				biaoqing.setVisibility(View.GONE);
				biaoqingPanel.setVisibility(View.VISIBLE);
				et_write.setFocusable(false);
			}
			inputMethodManager.hideSoftInputFromWindow(
					et_write.getWindowToken(), 0);// 隐藏键盘
			break;// 显示表情内容，隐藏键盘

		case R.id.jianpan:
			jianpan.setVisibility(View.GONE);
			biaoqing.setVisibility(View.VISIBLE);
			biaoqingPanel.setVisibility(View.GONE);
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			// Focusability is restored here because the emoji branch may have turned it off.
			et_write.setFocusable(true);// 输入框获得焦点
			et_write.setFocusableInTouchMode(true);
			et_write.requestFocus();
			break;// 显示键盘，隐藏表情内容

		case R.id.fabiao:// 发表评论
			// Empty text is rejected, and the length limit is checked on the trimmed text, so up
			// to 200 characters after trimming are accepted.
			if (et_write.getText().toString().equals("")
					|| et_write.getText().toString() == null) {
				ToastUtil.show(CommentListActivty.this, "请输入内容再发表",
						1000);
				break;
			} else if (et_write.getText().toString().trim().length() > 200) {
				ToastUtil.show(CommentListActivty.this, "内容应该在200个字符以内",
						1000);
				break;
			} else {
				NetworkUtil2.showLoading(loadingDialog,this);
				new SendCommentThread(this).start();
				break;
			}
		case R.id.write:// 输入框获得焦点
			et_write.setFocusable(true);
			et_write.setFocusableInTouchMode(true);
			et_write.requestFocus();
			inputMethodManager.showSoftInput(et_write,
					InputMethodManager.SHOW_FORCED);
			break;// 点击输入框,显示键盘,隐藏 表情面板

		case R.id.delete:// 点击删除按钮执行的动作
			// When a whole "[@nnn]" tag ends at the cursor, it goes in one press. Otherwise one
			// character is removed.
			int index = et_write.getSelectionStart();
			// Nothing happens when the cursor is at the start, or when there is no selection,
			// since index is then 0 or -1.
			if (index > 0) {
				String text = et_write.getText().toString();
				if (!TextUtils.isEmpty(text)) {
					String str = text.substring(0, index);
					// Example: for text "hi[@012]" with the cursor at 8, "[" is found at 2,
					// "[@012]" matches and characters 2 to 8 go; for "hi" with the cursor at 2,
					// only the character at 1 goes.
					int startIndex = str.lastIndexOf("[");
					if (startIndex != -1 && str.substring(startIndex).matches("\\[@[0-9]+\\]")) {
						et_write.getEditableText().delete(startIndex, index);
					} else {
						et_write.getEditableText().delete(str.length() - 1,
								index);
					}
				}
			}
			break;// 删除光标前的表情标识或一个字符

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_comment_list);
		setTitleText("直播评论");
		// Both times are set to three minutes (180000 ms) before the screen is created, in
		// yyyy-MM-dd HH:mm:ss form.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		beginTime = format.format(new Date(System.currentTimeMillis()
				- 3 * 60 * 1000));
		endTime = format.format(new Date(System.currentTimeMillis() - 3 * 60
				* 1000));
		// initData creates the loading dialog and starts the first load before initViews builds
		// the list and the panel.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != loadingDialog)
			loadingDialog.dismiss();
	}

	/**
	 * 获取焦点监听
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus switches back to text mode: the emoji panel closes and the emoji button
		// replaces the keyboard button.
		if (hasFocus) {
			jianpan.setVisibility(View.GONE);
			biaoqing.setVisibility(View.VISIBLE);
			biaoqingPanel.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("commentListActivty");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("commentListActivty");
	}
}
