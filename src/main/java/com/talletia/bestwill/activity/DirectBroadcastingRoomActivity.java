/*
 * Runs a live broadcast room screen with an expert header, a pull-to-refresh list of comments, a
 * pinned latest question and a comment box with an emoji grid. onCreate sets two time cursors
 * three minutes in the past, starts polling timers, launches a background load and then wires the
 * views; worker threads and timer tasks are handed this activity, and offline paths post message 0
 * to messageHandler. Before each fetch, the cursors move forward to the newest loaded comment or
 * question. Timers are cancelled in onPause and on back navigation and started again in onRestart.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.LiveContentAdapter;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.LiveComment;
import com.talletia.bestwilldata.entity.expert.LiveContent;
import com.talletia.bestwilldata.entity.expert.LiveDetail;
import com.talletia.bestwilldata.exception.LocalException;
import com.talletia.bestwilldata.util.ErrorLogger;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播间页面
 */
public class DirectBroadcastingRoomActivity extends TitleBaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener,
        RefreshListView.OnRefreshListener, RefreshListView.OnMyScrollListener {

    /**
     * Comment list; its pull-to-refresh and scroll callbacks come back to this activity through
     * onRefresh and onScrollMove.
     */
    RefreshListView listView;
    private InputMethodManager inputMethodManager;
    private TextView emojiToggle;
    EditText inputEditText;
    private TextView deleteButton;
    private RelativeLayout emojiLayout;
    private GridView emojiGrid;
    private EmojiAdapter emojiAdapter;
    private LinearLayout singleQuestionLayout;
    /**
     * Drawable ids from R.array.biaoqing in array order, so grid position i shows entry i, the
     * same index parseEmoji looks up in emojiNames.
     */
    private List<Integer> emojiResIds;
    private TextView keyboardToggle;
    private TextView sendButton;
    /**
     * The same array read as strings, filled lazily by parseEmoji; each entry must have at least
     * three '/'-separated parts, with a dot in the third.
     */
    private List<String> emojiNames;
    //专家实体
    LiveDetail expert;
    //最新问题
    LiveComment singleQuestion;
    //直播Id
    int liveId;
    // 是否第一次点击表情
    private boolean firstEmojiClick = true;
    // 评论集合
    List<LiveContent> comments = new ArrayList<LiveContent>();
    List<LiveContent> pendingComments = new ArrayList<LiveContent>();
    // 评论适配器
    LiveContentAdapter commentAdapter;
    // 加载框
    LoadingDialog loadingDialog;
    // 最新一次评论的时间
    String lastCommentTime = "";
    // 最新的一次问题的时间
    String latestTime = "";
    // 定时器
    private Timer refreshTimer,questionTimer,commentTimer;
    List<LiveContent> liveComments;
    //直播Name
    private String liveName;

    /**
     * Action codes for controlTimers: QUESTION_TIMER schedules one delayed poll, STOP_TIMER
     * cancels the question and comment timers.
     */
    private static final int QUESTION_TIMER = 1001;
    private static final int STOP_TIMER = 1002;

    // 消息处理
    SafeHandler messageHandler = new SafeHandler(this, new DirectBroadcastingRoomCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_direct_broadcasting_room);
        // Falls back to 0 when the extra is absent.
        liveId = getIntent().getIntExtra("liveId", 0);
        // startTimers, reached through initLiveData, reuses this Timer because it is non-null at
        // that point.
        refreshTimer = new Timer();
        commentTimer = new Timer();
        // Subtracting 180000 ms puts the cursor three minutes before the screen opens; opening at
        // 10:05:00 gives "10:02:00" with today's date. The value stays until the first comment
        // loads.
        lastCommentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(
                System.currentTimeMillis() - 180000));
        latestTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(
                System.currentTimeMillis() - 180000));
        // initLiveData must run before startLoading, because it creates the loadingDialog that
        // startLoading passes to showLoading.
        initLiveData();
        startLoading();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 初始化直播数据
     */
    private void initLiveData() {
        //开启定时器
        startTimers();
        loadingDialog = new LoadingDialog(this);
        liveName = getIntent().getStringExtra("liveName");
    }

    // 开启子线程加载数据
    private void startLoading() {
        // When offline, no thread starts; a toast is shown and message 0 goes to messageHandler
        // instead.
        if (NetworkUtil2.isNetworkConnected()) {
            NetworkUtil2.showLoading(loadingDialog, this);
            new ExpertLoadThread(this).start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            messageHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 加载评论
     */
    final void loadComments() {
        // Index 0 is taken as the newest comment. With an empty list, the cursor keeps its
        // previous value, which starts three minutes before opening.
        if (comments.size() != 0) {
            lastCommentTime = comments.get(0).getCreateTime();
        }
        if (NetworkUtil2.isNetworkConnected()) {
            new Thread(new CommentLoadThread(DirectBroadcastingRoomActivity.this)).start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            messageHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 加载单一问题
     */
    final void loadSingleQuestion() {
        // Without a loaded question, latestTime keeps its previous value.
        if (singleQuestion != null) {
            latestTime = singleQuestion.getTime();
        }
        if (NetworkUtil2.isNetworkConnected()) {
            new Thread(new SingleQuestionLoadThread(DirectBroadcastingRoomActivity.this)).start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            messageHandler.sendEmptyMessage(0);
        }
    }

    // 初始化View
    private void initViews() {
        commentAdapter = new LiveContentAdapter(comments, this);
        listView = (RefreshListView) findViewById(R.id.lv_content);
        listView.setOnRefreshListener(this);
        listView.setOnMyScrollListener(this);
        listView.setAdapter(commentAdapter);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        emojiToggle = (TextView) findViewById(R.id.biaoqing);
        keyboardToggle = (TextView) findViewById(R.id.jianpan);
        inputEditText = (EditText) findViewById(R.id.write);
        deleteButton = (TextView) findViewById(R.id.delete);
        emojiLayout = (RelativeLayout) findViewById(R.id.rl_biaoqin);
        sendButton = (TextView) findViewById(R.id.fabiao);
        singleQuestionLayout = (LinearLayout) findViewById(R.id.ll_singe_question);

        // emojiResIds must be filled before the grid gets its adapter, because
        // EmojiAdapter.getCount reads it.
        loadEmojiResources();
        emojiAdapter = new EmojiAdapter();
        emojiGrid = (GridView) findViewById(R.id.gv_biaoqing);
        emojiGrid.setAdapter(emojiAdapter);
        emojiGrid.setOnItemClickListener(new EmojiClickListener(this));

        // Every click ends up in onClick, which switches on the view id.
        emojiToggle.setOnClickListener(this);
        keyboardToggle.setOnClickListener(this);
        inputEditText.setOnClickListener(this);
        inputEditText.setOnFocusChangeListener(this);
        deleteButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        singleQuestionLayout.setOnClickListener(this);
    }

    /**
     * 显示专家头像、名字、职位
     */
    final void showExpertInfo() {
        ImageView headImageView = (ImageView) findViewById(R.id.iv_expert_head);
        TextView nameTextView = (TextView) findViewById(R.id.tv_expertName);
        TextView positionTextView = (TextView) findViewById(R.id.tv_expertPost);
        // expert stays null until it has been loaded; until then the header views are left as they
        // are.
        if (expert != null) {
            buildEmojiTag(expert.getCode());
            // The same placeholder avatar is used while loading, on failure and for an empty URL.
            ImageLoader.display(expert.getAvatarUrl(), headImageView,
                    new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang),
                    null, null);
            nameTextView.setText(expert.getName());
            positionTextView.setText(expert.getTitle());
        }
    }

    /**
     * 显示最新的单一问题
     */
    final void showSingleQuestion() {
        if (singleQuestion != null) {
            ImageView headImageView = (ImageView) findViewById(R.id.iv_singe_head);
            TextView questionTextView = (TextView) findViewById(R.id.tv_singequestion);
            ImageLoader.display(singleQuestion.getAvatarUrl(), headImageView, 
                    new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang)
                    .showImageOnFail(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang), 
                    null, null);
            // The question text goes through EmojiTextUtils so its emoji tags show as images.
            questionTextView.setText(EmojiTextUtils.parseEmoji(this, singleQuestion.getContent()));
        }
    }

    // 加载表情资源
    private void loadEmojiResources() {
        // The TypedArray must be recycled after reading, which happens once all ids are copied
        // out.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.biaoqing);
        int count = typedArray.length();
        emojiResIds = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            emojiResIds.add(typedArray.getResourceId(i, 0));
        }
        typedArray.recycle();
    }

    public SpannableStringBuilder parseEmoji(Context context, String str, float emojiSize,
            SpannableStringBuilder stringBuilder) {
        if (str == null || str.equals("")) {
            return null;
        }
        if (emojiNames == null) {
            emojiNames = Arrays.asList(getResources().getStringArray(R.array.biaoqing));
        }
        // Any caught exception ends the loop. Spans already set stay in place and the builder is
        // still returned. NotFoundException is only printed, not logged.
        try {
            // Matches "[@", one or more digits, then "]".
            Pattern p = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}"); // 正则表达式
            Matcher m = p.matcher(str);
            while (m.find()) {
                String tag = m.group(); // 符合正则表达式的字符串
                // Drops the "[@" prefix and the "]" suffix: "[@012]" gives "012", which parses to
                // 12. A digit run too long for an int throws NumberFormatException, which the
                // IllegalArgumentException handler catches.
                int emojiIndex = Integer.parseInt(tag.substring(2, tag.length() - 1));
                String imageString = "";
                if (emojiIndex >= 0 && emojiIndex < emojiNames.size()) {
                    imageString = emojiNames.get(emojiIndex);
                }
                Class<R.drawable> drawableClass = R.drawable.class;
                // The drawable field name is the third '/'-separated segment up to its first dot,
                // so an entry shaped "a/b/c.png" resolves to R.drawable.c through reflection.
                int resId = Integer.parseInt(drawableClass.getField(imageString.split("/")[2].substring(0, imageString.split("/")[2].indexOf(".")))
                        .get(null).toString());
                Drawable drawable = context.getResources().getDrawable(resId);
                if (drawable != null) {
                    // The image is square at 1.2 times emojiSize; an emojiSize of 20f gives 24 by
                    // 24 pixels.
                    drawable.setBounds(0, 0, (int) (emojiSize * 1.2), (int) (emojiSize * 1.2));
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the tag from being
                    // drawn inside the span.
                    stringBuilder.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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
        return stringBuilder;
    }

    public String buildEmojiTag(int index) {
        String result = String.valueOf(index);
        if (index < 10) {
            result = "00" + result;
        } else if (index < 100) {
            result = "0" + result;
        }
        return "[@" + result + "]";
    }

    /**
     * Feeds the emoji grid from emojiResIds; each item's id is its position.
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
            // Inflates a fresh cell on every call rather than reusing convertView.
            convertView = LayoutInflater.from(DirectBroadcastingRoomActivity.this).inflate(
                    R.layout.biaoqing, parent, false);
            ((ImageView) convertView.findViewById(R.id.biaoqing)).setImageResource(
                    emojiResIds.get(position));
            return convertView;
        }

    }

    @Override
    public void onBack() {
        // A cancelled Timer cannot take new tasks, so it is set to null, which lets startTimers
        // create a new one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // STOP_TIMER takes care of the comment and question timers.
        controlTimers(STOP_TIMER);
        finish();
    }

    @Override
    public void onRefresh() {
        loadComments();
    }

    /**
     * Runs CommentRefreshTask right away and then every 10000 ms, then loads the question once. It
     * is called from initLiveData and onRestart; onPause leaves refreshTimer null, so a new Timer
     * is made here.
     */
    public void startTimers() {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        refreshTimer.schedule(new CommentRefreshTask(this), 0, 10000);
        loadSingleQuestion();
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollMove() {
        // Scrolling the list closes both the emoji panel and the soft keyboard.
        emojiLayout.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); // 隐藏键盘
    }

    /**
     * Covers the refresh and question timers only; commentTimer is cancelled by
     * controlTimers(STOP_TIMER).
     */
    public void stopTimers() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (questionTimer != null) {
            questionTimer.cancel();
            questionTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Same teardown as onBack. The activity finishes directly, without calling super.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        controlTimers(STOP_TIMER);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.biaoqing:
                // The first tap only opens the panel. Later taps also toggle the soft input and
                // make the text box unfocusable, so tapping the box cannot raise the keyboard over
                // the panel until the keyboard button or the box's own click handler makes it
                // focusable again.
                if (firstEmojiClick) {
                    keyboardToggle.setVisibility(View.VISIBLE);
                    emojiToggle.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.VISIBLE);
                    firstEmojiClick = false;
                } else {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    keyboardToggle.setVisibility(View.VISIBLE);
                    emojiToggle.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.VISIBLE);
                    inputEditText.setFocusable(false);
                }
                // The keyboard is hidden in both branches so the emoji panel has the space.
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                break;
            case R.id.jianpan:
                keyboardToggle.setVisibility(View.GONE);
                emojiToggle.setVisibility(View.VISIBLE);
                emojiLayout.setVisibility(View.GONE);

                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Focusability must be restored before requestFocus, since a non-focusable view
                // cannot take focus.
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputEditText.requestFocus();
                break;
            case R.id.write:
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputEditText.requestFocus();
                inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.delete:
                // When the text before the cursor ends with an emoji tag such as "[@007]", the
                // whole tag is removed in one press. Otherwise only the single character before
                // the cursor goes.
                int position = inputEditText.getSelectionStart();
                if (position > 0) {
                    String text = inputEditText.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Only text before the cursor is examined; text after it is untouched.
                        text = text.substring(0, position);
                        int startPosition = text.lastIndexOf("[");
                        // With "ab[@12]" and the cursor at 7, the last "[" is at 2 and "[@12]"
                        // matches, so characters 2 to 7 are deleted. With "ab[x" only the "x"
                        // goes.
                        if (startPosition != -1 && text.substring(startPosition).matches("\\[@[0-9]+\\]")) {
                            inputEditText.getEditableText().delete(startPosition, position);
                        } else {
                            inputEditText.getEditableText().delete(text.length() - 1, position);
                        }
                    }
                }
                break;
            case R.id.fabiao:
                try {
                    // If getUUID throws LocalException, the rest of the case is skipped and only a
                    // stack trace is printed, so nothing is sent and no toast appears.
                    CommonDataInterface.getUUID();
                    if (!inputEditText.getText().toString().equals("")&&inputEditText.getText().toString()!=null) {
                        // The limit counts text after trimming, so leading and trailing spaces are
                        // not counted; 201 characters left after the trim are rejected.
                        if (inputEditText.getText().toString().trim().length() > 200) {
                            ToastUtil.show(this, "内容应该在200个字符以内", 1000);
                        } else {
                            NetworkUtil2.showLoading(loadingDialog, this);
                            // The send runs on a CommentSendThread while the loading dialog is
                            // shown.
                            new CommentSendThread(DirectBroadcastingRoomActivity.this).start();
                        }
                    } else {
                        ToastUtil.show(this, "请输入内容再发表", 1000);
                    }
                } catch (LocalException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_singe_question:
                try {
                    // Opening the full list is gated on getUUID the same way as sending. The list
                    // receives liveId and the liveTime extra forwarded from this screen's intent.
                    CommonDataInterface.getUUID();
                    Intent intent = new Intent(this, CommentListActivty.class);
                    intent.putExtra("liveId", liveId);
                    intent.putExtra("liveTime", getIntent().getStringExtra("liveTime"));
                    startActivity(intent);
                } catch (LocalException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the box switches back to keyboard mode, so the emoji panel is hidden and the
        // emoji button shows again.
        if (hasFocus) {
            keyboardToggle.setVisibility(View.GONE);
            emojiToggle.setVisibility(View.VISIBLE);
            emojiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 控制定时任务的开始和停止
     */
    final void controlTimers(int actionType) {
        // QUESTION_TIMER: when a question is known, latestTime moves to its time and a one-shot
        // CommentPollTask runs after 3000 ms. Otherwise a one-shot QuestionPollTask runs after
        // 3000 ms. Each Timer is made again when null, because cancelled timers cannot be reused.
        switch (actionType) {
            case QUESTION_TIMER:
                if (singleQuestion != null) {
                    latestTime = singleQuestion.getTime();
                    System.out.println("room--"+latestTime+"----"+singleQuestion.getContent());
                    if (commentTimer == null) {
                        commentTimer = new Timer();
                    }
                    commentTimer.schedule(new CommentPollTask(this), 3000);
                    // The break inside the if stops the question-timer path when a question is
                    // already known.
                    break;
                }
                if (questionTimer == null) {
                    questionTimer = new Timer();
                }
                questionTimer.schedule(new QuestionPollTask(this), 3000);
                break;
            case STOP_TIMER:
                // Both timers are cancelled and set to null so the next QUESTION_TIMER creates
                // fresh ones.
                if (commentTimer != null) {
                    commentTimer.cancel();
                    commentTimer = null;
                }
                if (questionTimer != null) {
                    questionTimer.cancel();
                    questionTimer = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics 数据统计
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("DirectBroadcastingRoomActivity");
        // Together with STOP_TIMER below, this stops the refresh, question and comment timers.
        stopTimers();
        //停止定时线程
        controlTimers(STOP_TIMER);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the periodic refresh and the question load, then schedules a delayed poll
        // through QUESTION_TIMER.
        startTimers();
        //开启定时线程
        controlTimers(QUESTION_TIMER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics 数据统计
        MobclickAgent.onResume(this);
        // The page name matches the onPageEnd call in onPause, so each visit opens and closes the
        // same page.
        MobclickAgent.onPageStart("DirectBroadcastingRoomActivity");

    }

}
