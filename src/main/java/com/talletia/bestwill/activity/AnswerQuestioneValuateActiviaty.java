/*
 * Shows a user's evaluation of an expert's answer and lets the expert post one explanation for it.
 * onCreate reads the intent extras, binds the views and starts loadComment, which fetches the
 * comment on a worker thread and reports back through handler codes 0 to 4. handler runs on the
 * main thread: it renders the comment, shows toasts, closes the screen after a successful reply,
 * and dismisses the loading dialog after every message. Emoji picked from the grid go into the
 * input as "[@NNN]" tags drawn as image spans. The delete button removes such a tag whole, and
 * publishing sends the trimmed text with tags as plain characters.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.talletia.bestwilldata.util.ErrorLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 回答专家评论界面
 */
public class AnswerQuestioneValuateActiviaty extends TitleBaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	// 表情显示区域
	private RelativeLayout emojiLayout;
	// 输入法显示区域
	private RelativeLayout keyboardLayout;
	/**
	 * Shows, hides and toggles the soft keyboard when the user switches between the emoji panel
	 * and typing.
	 */
	private InputMethodManager inputMethodManager;
	// 提交按钮
	private TextView publishButton;
	// 表情开关
	private TextView emojiToggle;
	// 键盘开关
	private TextView keyboardToggle;
	// 光标选中处删除按钮
	private TextView deleteButton;

	// 内容输入框
	private EditText contentEdit;
	/**
	 * Grid positions map straight to emoji tags through emojiTag(position).
	 */
	private GridView emojiGrid;
	// 表情适配器
	private EmojiAdapter emojiAdapter;
	// 表情资源id集
	private List<Integer> emojiResIds;
	// 表情资源名称集
	private List<String> emojiNames;
	// 用户头像
	private ImageView avatarView;
	// 用户名称
	private TextView nameView;
	/**
	 * Filled only when the loaded comment carries a non-empty time.
	 */
	private TextView timeView;
	// 评论内容
	private TextView contentView;

	/**
	 * Avatar URL and nickname of the commenter come from the intent and are only used in
	 * showComment.
	 */
	private String avatarUrl;
	private String nickName;
	// 专家名称
	private String expertName;
	// 评论
	private CommentInfo comment;
	// 提问问题
	private PumpQuestion expertQuestionItem;
	/**
	 * Visible only when the comment already has an explanation.
	 */
	private TextView expertNameView;
	// 专家回答内容
	private TextView expertContentView;
	/**
	 * Shown before each network call; handler dismisses it after whatever message arrives.
	 */
	private LoadingDialog loadingDialog;
	/** 首次点击表情 */
	private boolean firstEmojiToggle = true;

	/**
	 * 读取意图数据
	 */
	private void readIntentData() {
		// Created here because onCreate runs readIntentData before loadComment, which shows it.
		loadingDialog = new LoadingDialog(this);
		Intent intent = getIntent();
		// Stays null if the extra is missing; loadComment then reports message 2 without a
		// request.
		expertQuestionItem = (PumpQuestion) intent
				.getSerializableExtra("ExpertQuestionItem");
		avatarUrl = intent.getStringExtra("HeadFrom");
		nickName = intent.getStringExtra("NickNameFrom");
		expertName = intent.getStringExtra("ExpertName");
	}

	/**
	 * 加载评论
	 */
	private void loadComment() {
		// When offline, shows a retry view whose callback calls loadComment again, and sends
		// message 0 so that handler dismisses the dialog.
		if (NetworkUtil2.isNetworkAvailable()) {
			NetworkUtil2.showLoading(loadingDialog, AnswerQuestioneValuateActiviaty.this);
			new Thread() {
				@Override
				public void run() {
					if(expertQuestionItem != null){
						try {
							comment = NetInterface_Expert
									.getCommentById(expertQuestionItem.getId());
							// comment is written on the worker thread and read on the main thread
							// only after message 1 arrives.
							handler.sendEmptyMessage(1);
						} catch (HttpException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(2);
						}
					} else {
						handler.sendEmptyMessage(2);
					}
				};
			}.start();
		} else {
			showNoNetworkView(new NoNetWorkView.RetryListener() {
				
				@Override
				public void onRetry() {
					loadComment();
				}
			});
			ToastUtil.show(this, getString(R.string.networ_unable),
					1000);
			// Code 0 has no work in the switch; it exists so the dialog is dismissed.
			handler.sendEmptyMessage(0);
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 加载数据完成
				if (comment != null) {
					showComment();
				} else {
					ToastUtil.show(AnswerQuestioneValuateActiviaty.this,
							"暂无评价", 1000);
				}
				break;
			case 2:
				// 数据异常
				ToastUtil.show(AnswerQuestioneValuateActiviaty.this, "数据异常",
						1000);
				break;
			case 3:
				// 回复成功
				ToastUtil.show(AnswerQuestioneValuateActiviaty.this, "回复成功",
						1000);
				// Closing on success means a second explanation cannot be sent from the same
				// visit.
				finish();
				break;
			case 4:
				// 回复失败
				if (msg.arg1 == 10010) {
					ToastUtil.show(AnswerQuestioneValuateActiviaty.this,
							"请勿重复回复", 1000);
				} else {
					ToastUtil.show(AnswerQuestioneValuateActiviaty.this,
							"评价回复失败，请重新尝试", 1000);
				}
				break;
			case 0:
				break;
			}
			// Runs after every code, including 0 and any unlisted code.
			loadingDialog.dismiss();
		}

	};

	/**
	 * Must run after setContentLayout and before loadComment, since handler writes into these
	 * views.
	 */
	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE
				);
		emojiToggle = (TextView) findViewById(R.id.biaoqing);
		keyboardToggle = (TextView) findViewById(R.id.jianpan);
		contentEdit = (EditText) findViewById(R.id.write);
		deleteButton = (TextView) findViewById(R.id.delete);
		keyboardLayout = (RelativeLayout) findViewById(R.id.ping_jian);
		emojiLayout = (RelativeLayout) findViewById(R.id.rl_biaoqin);
		publishButton = (TextView) findViewById(R.id.fabiao);
		avatarView = (ImageView) findViewById(R.id.iv_evaluate_touxiang);
		nameView = (TextView) findViewById(R.id.tv_evaluate_name);
		timeView = (TextView) findViewById(R.id.tv_evaluate_time);
		contentView = (TextView) findViewById(R.id.tv_evaluate_content);
		expertNameView = (TextView) findViewById(R.id.tv_ExpterName);
		expertContentView = (TextView) findViewById(R.id.tv_ExpterContent);
		// Must come before the adapter is built, because getCount reads emojiResIds.
		loadEmojiResIds();
		emojiAdapter = new EmojiAdapter();
		emojiGrid = (GridView) findViewById(R.id.gv_biaoqing);
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 插入图片
				String emojiTag = emojiTag(position);
				// The builder holds only the tag text; buildEmojiSpannable attaches the image over
				// it, sized 45 × 1.2 = 54 pixels square.
				SpannableStringBuilder builder = new SpannableStringBuilder(
						emojiTag);
				
				SpannableStringBuilder spannableString = buildEmojiSpannable(
						AnswerQuestioneValuateActiviaty.this, emojiTag, 45,builder);
				// getSelectionStart returns -1 when the field has no cursor; clamping makes the
				// emoji go to the start.
				int index = Math.max(contentEdit.getSelectionStart(), 0);
				Editable editable = contentEdit.getText();
				// The underlying text keeps the tag characters, so getText().toString() later
				// sends "[@003]" rather than an image.
				editable.insert(index, spannableString);
			}
		});

		emojiToggle.setOnClickListener(this);
		keyboardToggle.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(this);
		deleteButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
	}

	/**
	 * 显示评论内容
	 */
	private void showComment() {
		// The same placeholder drawable covers loading, an empty URL and a failed load.
		ImageLoader.displayImage(
				avatarUrl,
				avatarView,
				new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.weidenglutouxiang)
						.showImageForEmptyUri(R.drawable.weidenglutouxiang)
						.showImageOnFail(R.drawable.weidenglutouxiang), null, null);
		nameView.setText(nickName);
		SpannableString commentText = EmojiTextUtils.parseEmoji(this,
				comment.getContent());
		// parseEmoji turns tags inside the stored text back into images.
		contentView.setText(TextUtils.concat("评价：", commentText));
		// Publishing checks the same non-empty time to decide whether a comment exists.
		if (!TextUtils.isEmpty(comment.getTime())) {
			String time = NetworkUtil2.formatTime(comment.getTime());
			timeView.setText(time);
		}

		// An existing explanation is shown and the input area hidden; otherwise the input area is
		// offered.
		if (!TextUtils.isEmpty(comment.getExplain())) {
			expertNameView.setText(expertName + ":");
			SpannableString explainText = EmojiTextUtils.parseEmoji(this,
					comment.getExplain());
			expertContentView.setText(TextUtils.concat("解释：", explainText));
			expertNameView.setVisibility(View.VISIBLE);
			expertContentView.setVisibility(View.VISIBLE);
			keyboardLayout.setVisibility(View.GONE);
		} else {
			expertNameView.setVisibility(View.GONE);
			expertContentView.setVisibility(View.GONE);
			keyboardLayout.setVisibility(View.VISIBLE);
		}
	}

	private void loadEmojiResIds() {
		// The same array is read as drawable IDs here and as strings in buildEmojiSpannable, so
		// one index names the same emoji in both.
		TypedArray array = getResources().obtainTypedArray(R.array.biaoqing);
		int size = array.length();
		emojiResIds = new ArrayList<Integer>();
		for (int i = 0; i < size; i++) {
			// Entries that are not resources yield 0.
			emojiResIds.add(array.getResourceId(i, 0));
		}
		array.recycle();
	}

	/**
	 * One cell per entry in emojiResIds; getView inflates a fresh cell on each call and sets the
	 * image at the same position.
	 */
	private class EmojiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return emojiResIds.size();
		}

		@Override
		public Object getItem(int position) {
			return emojiResIds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(AnswerQuestioneValuateActiviaty.this)
					.inflate(R.layout.biaoqing, parent, false);
			ImageView emojiView = (ImageView) convertView
					.findViewById(R.id.biaoqing);
			emojiView.setImageResource(emojiResIds.get(position));
			return convertView;
		}

	}

	/**
	 * 构建一个表情图像
	 */
	public SpannableStringBuilder buildEmojiSpannable(Context context,
			String emojiTag, float textSize,SpannableStringBuilder ssb) {
		// Returns null for an empty tag; the grid always passes a non-empty one.
		if (emojiTag == null || emojiTag.equals("")) {
			return null;
		}
		// 断定规则，以符号[@开头 接下来开头至少一个数字组成的字符串，最后一位是符号]
		if (emojiNames == null) {
			// Loaded lazily on first use and kept for later calls.
			emojiNames = Arrays.asList(getResources().getStringArray(
					R.array.biaoqing));
		}
		// Matches "[@", one or more digits, then "]", so "[@7]" and "[@0123]" both match.
		String pattenStr = "(\\[@){1}[0-9]+[\\]]{1}";
		try {
			Pattern pattern = Pattern.compile(pattenStr);
			Matcher matcher = pattern.matcher(emojiTag);
			while (matcher.find()) {
				String tag = matcher.group();
				String name = "";
				// Strips "[@" and "]": "[@012]" gives index 12.
				int index = Integer.parseInt(tag.substring(2, tag.length() - 1));
				// An index outside the names list leaves name empty.
				if (index >= 0 && index < emojiNames.size()) {
					name = emojiNames.get(index);
				}
				
				Class<?> clz = R.drawable.class;
				// The third "/" segment up to its first dot becomes the field name; for a value
				// shaped like "x/y/z.png" this is "z", looked up by reflection on R.drawable.
				String[] names = name.split("/");
				name = names[2].substring(0, names[2].indexOf("."));
				Field field = clz.getField(name);
				// The static field is read with a null receiver; its boxed int is turned into text
				// and parsed back into a resource ID.
				String string = field.get(null).toString();
				
				int resourceId = Integer.parseInt(string);
				Drawable dr = context.getResources().getDrawable(resourceId);
				if (null != dr) {
					dr.setBounds(0, 0, (int) (textSize * 1.2),
							(int) (textSize * 1.2));
					// The span covers exactly the matched tag; EXCLUSIVE_EXCLUSIVE keeps text
					// typed at either edge out of the image.
					ssb.setSpan(new ImageSpan(dr, ImageSpan.ALIGN_BOTTOM),
							matcher.start(), matcher.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		} catch (NoSuchFieldException e) {
			// On any of these failures the builder is returned with only the spans set before the
			// failure.
			e.printStackTrace();
			ErrorLogger.logError(getClass().getName(), e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			ErrorLogger.logError(getClass().getName(), e);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			ErrorLogger.logError(getClass().getName(), e);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			ErrorLogger.logError(getClass().getName(), e);
		}
		// Returns the same builder that was passed in, not a copy.
		return ssb;
	}

	/**
	 * 将表情对应资源生成表情标识 不足三位用0补齐
	 * 
	 * @return [@xxx]
	 */
	public String emojiTag(int position) {
		// Pads to three digits: 7 becomes "[@007]", 42 becomes "[@042]", 123 stays "[@123]".
		String temp = String.valueOf(position);
		if (position < 10) {
			temp = "00" + temp;
		} else if (position < 100) {
			temp = "0" + temp;
		}
		return "[@" + temp + "]";
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.biaoqing:// 显示表情键盘
				// The first press only opens the panel. Later presses also toggle the soft input
				// and make the field unfocusable. Both paths then hide the keyboard.
				if(firstEmojiToggle){//第一次点击显示表情键盘
					keyboardToggle.setVisibility(View.VISIBLE);
					emojiToggle.setVisibility(View.GONE);
					emojiLayout.setVisibility(View.VISIBLE);
					firstEmojiToggle = false;
				}else{
					inputMethodManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
					keyboardToggle.setVisibility(View.VISIBLE);
					emojiToggle.setVisibility(View.GONE);
					emojiLayout.setVisibility(View.VISIBLE);
					// Focus returns only through the keyboard toggle or a tap on the field, which
					// both restore focusability before requestFocus.
					contentEdit.setFocusable(false);
				}
				inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			
			break;

		case R.id.jianpan:// 显示输入法键盘
			keyboardToggle.setVisibility(View.GONE);
			emojiToggle.setVisibility(View.VISIBLE);
			emojiLayout.setVisibility(View.GONE);
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			// Focusability is restored first, because requestFocus does nothing on an unfocusable
			// view; gaining focus also triggers onFocusChange.
			contentEdit.setFocusable(true);
			contentEdit.setFocusableInTouchMode(true);
			contentEdit.requestFocus();
			break;
		case R.id.write:

			contentEdit.setFocusable(true);
			contentEdit.setFocusableInTouchMode(true);
			contentEdit.requestFocus();
			inputMethodManager.showSoftInput(contentEdit,
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.fabiao:// 点击发表评论
			// Uses the same test as showComment's time display to decide whether a comment was
			// loaded.
			if(comment == null || TextUtils.isEmpty(comment.getTime())){
				ToastUtil.show(this, "用户未评论，您无法解释",
						1000);
				return;
			}
			if(contentEdit.getText().toString().equals("") || contentEdit.getText().toString() == null){
				ToastUtil.show(this, "请输入内容再发表",
						1000);
			}else if(contentEdit.getText().toString().trim().length()>200){
				ToastUtil.show(this, "内容应该在200个字符以内",
						1000);
			}else{
				// The dialog is dismissed by handler on code 0, 3 or 4.
				NetworkUtil2.showLoading(loadingDialog, this);
				final String content = contentEdit.getText().toString().trim();
				new Thread(){
					public void run() {
						//设置解释
						if(NetworkUtil2.isNetworkAvailable()){
							new Thread(){
								public void run() {
									try {
										// Uses the comment's own ID, not the question ID used when
										// loading.
										NetInterface_Expert.explainCommentService(comment.getId(), content);
										handler.sendEmptyMessage(3);//解释成功
									} catch (HttpException e) {
										e.printStackTrace();
										handler.obtainMessage(4,e.getCode(),0).sendToTarget();//解释失败
									}
								};
							}.start();
						}else{
							ToastUtil.show(AnswerQuestioneValuateActiviaty.this, getString(R.string.networ_unable),
									1000);
							handler.sendEmptyMessage(0);
						}
					};
				}.start();
			}

			break;
		case R.id.delete:// 删除输入框内容
			// Only text left of the cursor is removed; at position 0 nothing happens.
			int index = contentEdit.getSelectionStart();
			if (index > 0) {
				String editStr = contentEdit.getText().toString();
				if (!TextUtils.isEmpty(editStr)) {
					// 验证是否删除表情
					String subStr = editStr.substring(0, index);
					// When a whole tag like "[@003]" ends right at the cursor, everything from its
					// '[' up to the cursor is deleted in one press.
					int temp_index = subStr.lastIndexOf("[");
					if (temp_index != -1
							&& subStr.substring(temp_index).matches("\\[@[0-9]+\\]")) {// 最后一个表情开始删除
						Editable textEditable = contentEdit.getEditableText();
						// For "ab[@003]" with the cursor at 8, the last "[" is at 2 and "[@003]"
						// matches, so 2 to 8 is removed; with the cursor at 7 no tag matches and
						// only "3" goes.
						textEditable.delete(temp_index, index);
					} else {// 普通字符删除
						Editable textEditable = contentEdit.getEditableText();
						// With no tag ending at the cursor, only the character just before it is
						// removed, since subStr.length() equals index.
						textEditable.delete(subStr.length() - 1, index);
					}
				}
			}
			break;
		default:
			break;
		}

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_answer_questione_valuate);
		setTitleText("问题评价");
		readIntentData();
		initViews();
		loadComment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus switches back to typing mode: emoji panel hidden, emoji toggle shown.
		if(hasFocus){
			keyboardToggle.setVisibility(View.GONE);
			emojiToggle.setVisibility(View.VISIBLE);
			emojiLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page session that onResume starts.
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("AnswerQuestioneValuateActiviaty");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("AnswerQuestioneValuateActiviaty");
	}
}
