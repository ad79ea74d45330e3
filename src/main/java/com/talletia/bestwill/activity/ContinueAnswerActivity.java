/*
 * Lets a user post a follow-up in an existing question-and-answer thread and then shows the post
 * under the original message. Intent extras are read first, then the views are bound, and the
 * original message is shown in the top block. Which party sits in which block depends on whether
 * type equals "expert". The emoji grid inserts "[@NNN]" tags into the editor and renders them as
 * image spans. Tapping send validates the text and posts it on a background thread. The result
 * comes back as a message to the handler, which fills in the lower block from the editor text and
 * then clears the editor.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.ExpertPumpQuestion;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContinueAnswerActivity  extends TitleBaseActivity implements OnClickListener, OnFocusChangeListener{
	private int pumpId;
	private String askName, askHead;
	private String answerName, answerHead;
	private ExpertPumpQuestion pumpQuestion;
	private int questionId,answerId;
	private String type;//判断是专家还是学员
	private InputMethodManager imm;
	private LoadingDialog progressDialog;
	private ImageView askAvatar, evaluateAvatar;
	private EditText writeEdit;
	//button
	private TextView emojiButton,keyboardButton,sendButton,deleteButton;
	//文本
	private TextView askNameView, askTimeView, askContentView;
	private TextView evaluateNameView, evaluateTimeView, evaluateContentView;
	//图片旗帜 判读问答
	private ImageView askFlag, evaluateFlag;
	// layout
	private RelativeLayout emojiLayout,evaluateLayout,headLayout,keyboardLayout;
	private GridView mGvInfoBq;
	private EmojiAdapter emojiAdapter;	
	/**
	 * Emoji file names, read lazily from the same R.array.biaoqing array as emojiResIds, so a tag
	 * number and a grid position refer to the same entry.
	 */
	private List<String> emojiNames;
	/**
	 * Drawable ids for the grid, in array order; getResourceId yields 0 for an entry that is not a
	 * resource.
	 */
	private List<Integer> emojiResIds;
	/**
	 * Cleared after the first tap on the emoji button, so that only later taps toggle the soft
	 * keyboard.
	 */
	private boolean isFristOpenEmoji = true;


	/**
	 * Must run before initViews, because bindAskInfo reads the names, heads, question and type set
	 * here; missing int extras default to 0.
	 */
	private void loadIntentExtras() {
		progressDialog=new LoadingDialog(this);
		Intent intent = getIntent();
		pumpQuestion = (ExpertPumpQuestion) intent.getSerializableExtra("ExpertPumpQuestion");
		askHead=intent.getStringExtra("askHead");
		askName = intent.getStringExtra("askName");
		answerHead=intent.getStringExtra("answerHead");
		answerName = intent.getStringExtra("answerName");
		pumpId = intent.getIntExtra("pumpid", 0); 
		questionId = intent.getIntExtra("questionID", 0);
		answerId = intent.getIntExtra("answerID", 0);
		type = intent.getStringExtra("type");
	}

	private void initViews() {
		imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		emojiButton = (TextView) findViewById(R.id.biaoqing);
		keyboardButton = (TextView) findViewById(R.id.jianpan);
		writeEdit = (EditText) findViewById(R.id.write);
		deleteButton = (TextView) findViewById(R.id.delete);
		emojiLayout = (RelativeLayout) findViewById(R.id.rl_biaoqin);
		sendButton = (TextView) findViewById(R.id.fabiao);
		keyboardLayout = (RelativeLayout) findViewById(R.id.ping_jian);
		headLayout = (RelativeLayout) findViewById(R.id.rl_headView);
		//bind ask view
		askAvatar = (ImageView) findViewById(R.id.iv_ask_touxiang);
		askNameView = (TextView) findViewById(R.id.tv_ask_name);
		askTimeView = (TextView) findViewById(R.id.tv_ask_time);
		askContentView = (TextView) findViewById(R.id.tv_ask_content);
		askFlag = (ImageView) findViewById(R.id.tv_flag);
		//bind evaluate view  
		evaluateLayout = (RelativeLayout) findViewById(R.id.rl_evaluate);
		evaluateAvatar= (ImageView) findViewById(R.id.iv_evaluate_touxiang);
		evaluateNameView = (TextView) findViewById(R.id.tv_evaluate_name);
		evaluateTimeView = (TextView) findViewById(R.id.tv_evaluate_time);
		evaluateContentView = (TextView) findViewById(R.id.tv_evaluate_content);
		evaluateFlag = (ImageView) findViewById(R.id.tv_flag_one);
		
		bindAskInfo();  //绑定头像、时间、求助帖内容
		//表情
		loadEmojiIds();
		emojiAdapter = new EmojiAdapter();
		mGvInfoBq = (GridView) findViewById(R.id.gv_biaoqing);
		mGvInfoBq.setAdapter(emojiAdapter);
		mGvInfoBq.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid position p becomes the tag for entry p, for example 7 gives "[@007]", so
				// the tag number always indexes the same array the grid was built from.
				final String messageContent = formatEmojiTag(position);
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(messageContent);
				// A scale of 45 gives icons 54 by 54 pixels (45 times 1.2).
				spannableStringBuilder = buildEmojiSpans(ContinueAnswerActivity.this, messageContent, 45.0f, spannableStringBuilder);
				// getSelectionStart returns -1 when the editor has no cursor, so the tag then goes
				// at offset 0.
				int offset=Math.max(writeEdit.getSelectionStart(), 0);
				writeEdit.getText().insert(offset, spannableStringBuilder);
			}
		});
		
		emojiButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		writeEdit.setOnClickListener(this);
		writeEdit.setOnFocusChangeListener(this);	
		deleteButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

	}

	/**
	 * Fills the top block: the expert view shows the asker with the question, its formatted time
	 * and flag wen; otherwise it shows the answerer with the answer text and flag da, and the time
	 * is left unset. A leading ":" is added to the text before emoji tags in it are turned into
	 * images.
	 */
	private void bindAskInfo() {
		if("expert".equals(type)){
			ImageLoader.displayImage(askHead, askAvatar, new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.weidenglutouxiang)
					.showImageForEmptyUri(R.drawable.weidenglutouxiang)
					.showImageOnFail(R.drawable.weidenglutouxiang), null, null);
			askNameView.setText(askName);
			askFlag.setImageResource(R.drawable.wen);
			if(pumpQuestion!=null){
			String samplrTime = NetworkUtil2.formatTime(pumpQuestion.getQuestionTime());
			askTimeView.setText(samplrTime);
			String ask_content=":" + pumpQuestion.getQuestionContent();
			android.text.SpannableString span = EmojiTextUtils.parseEmoji(this, ask_content);
			askContentView.setText(span);
			}
		}else{
			ImageLoader.displayImage(answerHead, askAvatar, new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.weidenglutouxiang)
					.showImageForEmptyUri(R.drawable.weidenglutouxiang)
					.showImageOnFail(R.drawable.weidenglutouxiang), null, null);
			askNameView.setText(answerName);
			askFlag.setImageResource(R.drawable.da);
			if(pumpQuestion!=null){
			String answer_content = ":" + pumpQuestion.getAnswerContent();
			android.text.SpannableString span = EmojiTextUtils.parseEmoji(this, answer_content);
			askContentView.setText(span);
			}
		}
	}
	/**
	 * Fills the lower block with the other party from bindAskInfo, the current editor text and the
	 * current system time, and makes its flag visible. It reads writeEdit, so it must run before
	 * the editor is cleared.
	 */
	private void bindEvaluateInfo() {
		if("expert".equals(type)){
			ImageLoader.displayImage(answerHead, evaluateAvatar, new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.weidenglutouxiang)
					.showImageForEmptyUri(R.drawable.weidenglutouxiang)
					.showImageOnFail(R.drawable.weidenglutouxiang), null, null);
			evaluateNameView.setText(answerName);
			evaluateFlag.setVisibility(View.VISIBLE);
			evaluateFlag.setImageResource(R.drawable.da);
			String evaluate_content=":" + writeEdit.getText().toString();
			android.text.SpannableString span = EmojiTextUtils.parseEmoji(this, evaluate_content);
			evaluateContentView.setText(span);
			evaluateTimeView.setText(NetworkUtil2.formatTime(System.currentTimeMillis()));//当前系统时间
		}else{
			ImageLoader.displayImage(askHead, evaluateAvatar, new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.weidenglutouxiang)
					.showImageForEmptyUri(R.drawable.weidenglutouxiang)
					.showImageOnFail(R.drawable.weidenglutouxiang), null, null);
			evaluateNameView.setText(askName);
			evaluateFlag.setVisibility(View.VISIBLE);
			evaluateFlag.setImageResource(R.drawable.wen);
			String evaluate_content=":" + writeEdit.getText().toString();
			android.text.SpannableString span = EmojiTextUtils.parseEmoji(this, evaluate_content);
			evaluateContentView.setText(span);
			evaluateTimeView.setText(NetworkUtil2.formatTime(System.currentTimeMillis()));
		}
	}
	/**
	 * The typed array is recycled after copying, so the ids have to be kept in emojiResIds.
	 */
	private void loadEmojiIds(){
		TypedArray typedArray = getResources().obtainTypedArray(R.array.biaoqing);
		int size = typedArray.length();
		emojiResIds = new ArrayList<Integer>();
		for (int n = 0; n < size; n++){
			Integer emojiId = typedArray.getResourceId(n, 0);
			emojiResIds.add(emojiId);
		}

		typedArray.recycle();
	}  
	public SpannableStringBuilder buildEmojiSpans(Context context, String text, float scale, SpannableStringBuilder spannableStringBuilder){
		// Empty or null text returns null; the grid never reaches this case because formatEmojiTag
		// always yields a non-empty tag.
		if (text == null || text.equals("")){
			spannableStringBuilder = null;
		}
		else{
			if (emojiNames == null){
				emojiNames = Arrays.asList(getResources().getStringArray(R.array.biaoqing));
			}
			try {
				// Matches "[@" followed by one or more digits and "]", such as "[@007]" or
				// "[@12]".
				Pattern pattern = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}");
				Matcher matcher = pattern.matcher(text);
				while (matcher.find()) {
					String group = matcher.group();
					String emojiFilename = "";
					// Leading zeros fall away in parsing: "[@007]" yields index 7.
					int emoji = Integer.parseInt(group.substring(2, group.length() - 1));//从[@1]拿出1
					// Only an index inside the names array selects a file name.
					if (emoji >= 0 && emoji < emojiNames.size()){
						emojiFilename = emojiNames.get(emoji);
					}  
					String[] stringArray = emojiFilename.split("/");
					// The third "/"-separated segment of the file name, cut at its first ".", is
					// looked up by reflection as a field of R.drawable to get the resource id.
					int resId = Integer.parseInt(R.drawable.class.getField(stringArray[2].substring(0, stringArray[2].indexOf("."))).get(null).toString());
					Drawable emojiIcon = context.getResources().getDrawable(resId);
					if (emojiIcon != null){
						// Bounds are set explicitly because ImageSpan draws the drawable at its
						// bounds.
						emojiIcon.setBounds(0, 0, (int) (scale * 1.2), (int) (scale * 1.2));
						spannableStringBuilder.setSpan(new ImageSpan(emojiIcon, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			} catch (NoSuchFieldException e) {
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
		}
		return spannableStringBuilder;
	}

	
	public String formatEmojiTag(int position) 	
	{
		String emojiPosition = String.valueOf(position);
		if (position < 10){
			emojiPosition = "00".concat(emojiPosition);
		}
		else if (position < 100){
			emojiPosition = "0".concat(emojiPosition);
		}
		emojiPosition = "[@".concat(emojiPosition);
		emojiPosition = emojiPosition.concat("]");
		return emojiPosition;
	}

	/**
	 * Backs the emoji grid with emojiResIds; the item id is the position, and onItemClick relies
	 * on that position to build the tag.
	 */
	private class EmojiAdapter extends BaseAdapter{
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
			View emojiButton = LayoutInflater.from(ContinueAnswerActivity.this)
					.inflate(R.layout.biaoqing, parent, false);
			ImageView emojiIamgeView = (ImageView) emojiButton.findViewById(R.id.biaoqing);
			emojiIamgeView.setImageResource(emojiResIds.get(position));
			return emojiButton;
		}

	}

	/**
	 * Both back paths return RESULT_OK, so the caller cannot tell a sent follow-up from a plain
	 * exit.
	 */
	@Override
	public void onBack() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.biaoqing:
			// The first tap only swaps the buttons and opens the panel, without toggling the
			// keyboard.
			if(isFristOpenEmoji){
				keyboardButton.setVisibility(View.VISIBLE);
				emojiButton.setVisibility(View.GONE);
				emojiLayout.setVisibility(View.VISIBLE);
				isFristOpenEmoji=false;
			}
			else{
				// Later taps toggle the soft keyboard and make the editor unfocusable, so tapping
				// it cannot immediately reopen the keyboard over the panel.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				keyboardButton.setVisibility(View.VISIBLE);
				emojiButton.setVisibility(View.GONE);
				emojiLayout.setVisibility(View.VISIBLE);
				writeEdit.setFocusable(false);
			}
			// Runs on both paths so the emoji panel is never covered by the keyboard.
			imm.hideSoftInputFromWindow(writeEdit.getWindowToken(), 0);
			break;

		// Reverses the emoji button: hides the panel, toggles the keyboard and gives focus back to
		// the editor.
		case R.id.jianpan:
			keyboardButton.setVisibility(View.GONE);
			emojiButton.setVisibility(View.VISIBLE);
			emojiLayout.setVisibility(View.GONE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			writeEdit.setFocusable(true);
			writeEdit.setFocusableInTouchMode(true);
			writeEdit.requestFocus();
			break;

		case R.id.fabiao:	
			if(writeEdit.getText().toString().equals("")||writeEdit.getText().toString()==null){
				ToastUtil.show(this, "请输入内容再发表", 1000);
			}
			else if(writeEdit.getText().toString().trim().length()>200){
				ToastUtil.show(this, "内容应该在200个字符以内", 1000);
			}
			else{
				NetworkUtil2.showLoading(progressDialog, this);
				// Read on the UI thread and made final, because the worker threads may not touch
				// the view.
				final String content = NetworkUtil2.formatContent(writeEdit.getText().toString().trim());
			
				// The network check runs off the UI thread; when it fails, message 0 reaches the
				// handler only to dismiss the loading dialog.
				new Thread() {
					@Override
					public void run() {
						if (!NetworkUtil2.isNetworkAvailable()) {
							ToastUtil.show(ContinueAnswerActivity.this,getString(R.string.networ_unable), 1000);	
							handler.sendEmptyMessage(0);
							return;
						}	
						new Thread(){
							@Override
							public void run() {
								// Experts answer through pumpAnswer with pumpId; everyone else
								// posts through postCommonQuestion with the question and answer
								// ids. Message 3 means success and 4 means an HttpException.
								if("expert".equals(type)){
									try{
										NetInterface_Expert.pumpAnswer(pumpId, content);
										handler.sendEmptyMessage(3);
									} catch (com.talletia.bestwilldata.exception.HttpException e) {
										e.printStackTrace();
										handler.sendEmptyMessage(4);
									}
								}else{
									try{
										// The value from getStudents is what is sent as the mac
										// argument.
										String mac=DataManager.getInstance().getMatchInfo().getStudents();
										NetInterface_Expert.postCommonQuestion(questionId, answerId, content, mac);
										handler.sendEmptyMessage(3);
									} catch (com.talletia.bestwilldata.exception.HttpException e) {
										e.printStackTrace();
										handler.sendEmptyMessage(4);
									}
								}
							}
						}.start();
						
				
					}
				}.start();
			}
			break;

		case R.id.write:
			writeEdit.setFocusable(true);
			writeEdit.setFocusableInTouchMode(true);
			writeEdit.requestFocus();
			imm.showSoftInput(writeEdit, InputMethodManager.SHOW_FORCED);
			break;

		case R.id.delete:	
			// Nothing is deleted when the cursor is at position 0.
			int iCursorEnd = writeEdit.getSelectionStart();	
			if(iCursorEnd>0){
				String str = writeEdit.getText().toString();
				if (!TextUtils.isEmpty(str)) {
					//从头到光标处的字符串
					str = str.substring(0, iCursorEnd);
					//寻找[字符位置
					int position = str.lastIndexOf("[");
					// If the text before the cursor ends with an emoji tag such as "[@007]", the
					// whole tag goes in a single press. Otherwise one character is removed.
					if (position != -1 && str.substring(position).matches("\\[@[0-9]+\\]")) {
						// For example, "hi[@007]" with the cursor at 8 finds "[" at 2 and deletes
						// positions 2 to 8.
						Editable edit = writeEdit.getEditableText();
						edit.delete(position,iCursorEnd);
					} else {
						Editable edit = writeEdit.getEditableText();
						// Deletes only the character just before the cursor.
						edit.delete(str.length()-1,iCursorEnd);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Runs on the UI thread for the worker messages: 3 shows the sent post, 4 reports the failure,
	 * and 0 does nothing beyond closing the dialog.
	 */
	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(
			this, new HandlerHelper.HandlerCallback() {
		@Override
		public boolean isCancelled(){
			return false ;
		}
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3: 
				// Must come before setText(""), because bindEvaluateInfo copies the editor text
				// into the lower block.
				bindEvaluateInfo();
				writeEdit.setText("");	
				emojiLayout.setVisibility(View.GONE);
				imm.hideSoftInputFromWindow(writeEdit.getWindowToken(), 0);
				// Hiding the input bar leaves room for only one follow-up per visit to this
				// screen.
				keyboardLayout.setVisibility(View.GONE);			
				break;	
			case 4:
				ToastUtil.show(ContinueAnswerActivity.this, "发送失败，请重新尝试", 1000);
				break ;
			case 0:
				break;
			default:break;
			} 
			// Runs for every message, so the loading dialog shown on send is always closed.
			progressDialog.dismiss () ;
		}
	});
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are loaded before the views because the view binding reads them.
		setContentLayout(R.layout.activity_continue_answer);
		setTitleText("追问追答");
		loadIntentExtras();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Focus on the editor (the only view registered) closes the emoji panel and shows the emoji
	 * button again.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			keyboardButton.setVisibility(View.GONE);
			emojiButton.setVisibility(View.VISIBLE);
			emojiLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * The page name matches the one in onResume, so analytics can pair the start and end of each
	 * visit.
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ContinueAnswerActivity");
	};
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ContinueAnswerActivity");
	};
}
