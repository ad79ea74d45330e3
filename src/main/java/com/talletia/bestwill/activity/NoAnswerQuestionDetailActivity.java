/*
 * Shows one unanswered question in a list header above a pull-to-refresh list of its answers, with
 * an input bar for sending a reply that may contain emoji tags such as [@001]. readIntent takes
 * the question id and serialized Question from the Intent and starts the first answer load, then
 * initViews builds the list, input bar and emoji grid and fills the header. Loading and sending
 * run in LoadAnswersThread and SendAnswerThread, which receive the activity; the handler field,
 * built with AnswerMessageCallback, is also passed to AnswerAdapter and receives message 0 when
 * offline. formatEmojiTag builds tags, replaceEmojiWithImages turns them into image spans, and the
 * delete button removes a whole tag at once.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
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
import com.talletia.bestwill.adapter.AnswerAdapter;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.PumpQuestion;
import com.talletia.bestwilldata.entity.expert.Question;
import com.talletia.bestwilldata.entity.expert.QuestionDetail;
import com.talletia.bestwilldata.entity.expert.QuestionInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 未答复问题详情
 */
public class NoAnswerQuestionDetailActivity extends TitleBaseActivity implements View.OnClickListener, View.OnFocusChangeListener, RefreshListView.OnMyScrollListener, RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener {
    /*问题ID*/
    int questionId;
    /*问题数据*/
    private Question question;
    /*回答列表*/
    List<PumpQuestion> answers = new ArrayList<>();
    /*问题关闭状态，1表示已关闭*/
    int closedState;
    /*问题详情*/
    QuestionDetail questionDetail;
    /*加载进度对话框*/
    LoadingDialog loadingDialog;
    /*视图下拉刷新模式*/
    private final int REFRESH_MODE = 0;
    /*视图加载更多模式*/
    private final int LOAD_MORE_MODE = 1;
    /*加载回答列表的起始位置*/
    int loadedCount;
    /*回答列表的Adapter*/
    AnswerAdapter adapter;
    /*虚拟键盘管理器*/
    private InputMethodManager inputMethodManager;
    //点击表情
    private TextView emojiButton;
    //点击切换到键盘
    private TextView keyboardButton;
    //发送消息编辑框
    EditText editText;
    //发送消息按钮
    private TextView sendButton;
    //头像、姓名、时间等文本框视图的父视图
    private View headerView;
    /*表情面板*/
    private RelativeLayout emojiPanel;
    /*删除按钮*/
    private TextView deleteButton;
    /*显示表情的视图控件*/
    private GridView emojiGrid;
    /*管理表情Grid容器的Adapter*/
    private EmojiAdapter emojiAdapter;
    /*所有的表情名称数据*/
    private List<String> emojiNames;
    /*所有的表情资源ID*/
    private List<Integer> emojiResIds;
    /*第一次显示表情项的标志*/
    private boolean firstEmojiClick = true;
    /*回答列表视图*/
    RefreshListView listView;

    /**
     * 初始化控件状态
     * 1、读取父Activity传递过来的问题Intent
     * 2、加载回答列表
     * 3、初始化回答列表视图并注册其滑动事件监听器
     * 4、初始化输入框与表情面板并注册相应的事件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_no_answer_question_detail);
        setTitleText("未答复问题详情");
        // readIntent must run first: fillQuestionHeader, at the end of initViews, reads the
        // question it stores.
        readIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog!= null){
            loadingDialog.dismiss();
        }
    }

    /**
     * 读取父Activity传递过来的问题ID与问题数据，并加载回答列表
     */
    private void readIntent() {
        loadingDialog = new LoadingDialog(NoAnswerQuestionDetailActivity.this);
        Intent intent = getIntent();
        // A missing "id" extra leaves questionId at 0.
        questionId = intent.getIntExtra("id", 0);
        // Without a "data" extra this is null and fillQuestionHeader leaves the header unfilled.
        question = (Question) intent.getSerializableExtra("data");
        loadAnswers(REFRESH_MODE);
    }

    /**
     * 初始化列表、输入框及表情面板并注册相应的事件
     */
    private void initViews() {
        // The adapter's QuestionInfo carries only the question id; the shared handler lets the
        // adapter post messages to this activity.
        QuestionInfo asked = new QuestionInfo();
        asked.setQuestionId(questionId);
        adapter = new AnswerAdapter(answers, this, asked, handler);
        /*设置Head布局*/
        headerView = LayoutInflater.from(this).inflate(R.layout.has_ans_ques_det_head, null);
        listView = (RefreshListView) findViewById(R.id.lv_content);
        listView.addHeaderView(headerView);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnMyScrollListener(this);
        listView.showRefreshing();
        listView.setAdapter(adapter);

        // 键盘与表情开关
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiButton = (TextView) findViewById(R.id.biaoqing);
        keyboardButton = (TextView) findViewById(R.id.jianpan);
        editText = (EditText) findViewById(R.id.write);
        deleteButton = (TextView) findViewById(R.id.delete);
        emojiPanel = (RelativeLayout) findViewById(R.id.rl_biaoqin);
        sendButton = (TextView) findViewById(R.id.fabiao);
        // Must run before the EmojiAdapter is used, since its getCount and getView read
        // emojiResIds.
        loadEmojiList();
        emojiAdapter = new EmojiAdapter();
        emojiGrid = (GridView) findViewById(R.id.gv_biaoqing);
        emojiGrid.setAdapter(emojiAdapter);
        emojiGrid.setOnItemClickListener(new EmojiClickListener2(this));
        emojiButton.setOnClickListener(NoAnswerQuestionDetailActivity.this);
        keyboardButton.setOnClickListener(NoAnswerQuestionDetailActivity.this);
        editText.setOnClickListener(NoAnswerQuestionDetailActivity.this);
        editText.setOnFocusChangeListener(NoAnswerQuestionDetailActivity.this);
        deleteButton.setOnClickListener(NoAnswerQuestionDetailActivity.this);
        sendButton.setOnClickListener(NoAnswerQuestionDetailActivity.this);
        // Runs last because it looks up views inside headerView, which is inflated above.
        fillQuestionHeader();
    }

    /**
     * 填充问题头部信息
     */
    private void fillQuestionHeader(){
        if (question != null) {
            ImageView edTouxiang = (ImageView) headerView.findViewById(R.id.touxiang);
            TextView edName = (TextView) headerView.findViewById(R.id.tv_name);
            TextView edTime = (TextView) headerView.findViewById(R.id.tv_time);
            TextView edContent = (TextView) headerView.findViewById(R.id.tv_content);
            ImageLoader.displayImage(question.getHeadUrl(), edTouxiang, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);
            // A user name equal to the placeholder "尚未设置" is shown as "匿名".
            if ("尚未设置".equals(question.getUserName())) {
                edName.setText("匿名");
            } else {
                edName.setText(question.getUserName());
            }
            edTime.setText(NetworkUtil2.formatTime(question.getCreateTime()));
            edContent.setText(question.getContent());
            // The emoji-parsed text, built from the content with a leading ':', is what stays on
            // screen.
            edContent.setText(EmojiTextUtils.parseEmoji(NoAnswerQuestionDetailActivity.this, ":" + question.getContent()));
        }
    }

    /**
     * 加载回复列表
     */
    private void loadAnswers(int mode){
        // Offset example: 10 answers loaded means load-more asks from 10; refresh always asks from
        // 0.
        loadedCount = 0;
        if(mode == LOAD_MORE_MODE){
            loadedCount = answers.size();
        }
        if(NetworkUtil2.isNetworkAvailable()){
            NetworkUtil2.showLoading(loadingDialog, NoAnswerQuestionDetailActivity.this);
            new LoadAnswersThread(this, mode).start();
        }else{
            ToastUtil.show(NoAnswerQuestionDetailActivity.this, getString(R.string.networ_unable), 1000);
            // Offline, message 0 is sent to handler instead of starting a thread.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 显示问题内容，仅在内容不为空时
     *
     * @param content
     */
    void showQuestionContent(String content) {
        // A null content keeps whatever text the header already shows.
        if (content != null) {
            TextView edContent = (TextView) headerView.findViewById(R.id.tv_content);
            edContent.setText(EmojiTextUtils.parseEmoji(NoAnswerQuestionDetailActivity.this, ":" + content));
        }
    }

    /**
     * Created by a field initializer, so it exists before readIntent's loadAnswers can send to it.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new AnswerMessageCallback(this));

    /**
     * 读取表情资源列表数据
     */
    private void loadEmojiList() {
        // Reads R.array.biaoqing as drawable resource IDs; replaceEmojiWithImages reads the same
        // array as strings.
        TypedArray rawEmojiResIds = this.getResources().obtainTypedArray(R.array.biaoqing);
        int length = rawEmojiResIds.length();
        emojiResIds = new ArrayList<Integer>();
        for (int index = 0; index < length; ++index) {
            // An entry that is not a resource yields the default 0.
            emojiResIds.add(rawEmojiResIds.getResourceId(index, 0));
        }
        // The TypedArray is released once the IDs are copied into the list.
        rawEmojiResIds.recycle();
    }

    /**
     * 使用表情图片替换文字中的表情编码
     *
     * @param context       上下文
     * @param content       要显示的文字
     * @param imageSize     表情图片的基准尺寸
     * @param stringBuilder 设置表情图片的文本
     */
    public SpannableStringBuilder replaceEmojiWithImages(Context context, String content, float imageSize, SpannableStringBuilder stringBuilder) {
        // Null or empty content returns null rather than the given builder.
        if (content == null || content.equals("")) {
            return null;
        }
        // The name list is loaded once and reused on later calls.
        if (emojiNames == null) {
            emojiNames = Arrays.asList(this.getResources().getStringArray(R.array.biaoqing));
        }
        try {
            // Matches "[@", one or more digits, then "]", for example "[@012]".
            Pattern emojiPattern = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}");
            Matcher matcher = emojiPattern.matcher(content);
            while (matcher.find()) {
                String matchGroup = matcher.group();
                String emojiName = "";
                // substring(2, length - 1) strips "[@" and "]": "[@012]" gives "012", parsed as
                // 12. A digit run too long for int throws NumberFormatException, a subclass of
                // IllegalArgumentException, so the catch below ends the loop.
                int index = Integer.parseInt(matchGroup.substring(2, matchGroup.length() - 1));
                // Only indices inside the name list pick a name; others leave emojiName empty.
                if (index >= 0 && index < emojiNames.size()) {
                    emojiName = emojiNames.get(index);
                }
                // 编号超出表情范围时保留原文字
                if (TextUtils.isEmpty(emojiName)) {
                    continue;
                }
                Class<R.drawable> drawable = R.drawable.class;
                // Takes the third "/"-separated segment as the file name, then drops everything
                // from the first dot to get the R.drawable field name.
                String imgName = emojiName.split("/")[2];
                // Reflection looks the name up as a public static field of R.drawable; a missing
                // one throws NoSuchFieldException.
                Field field = drawable.getField(imgName.substring(0, imgName.indexOf(".")));
                // The static field's int ID is read with a null target and turned into an int
                // through its string form.
                int resourceId = Integer.parseInt(field.get(null).toString());
                Drawable drawableObject = context.getResources().getDrawable(resourceId);
                if (null != drawableObject) {
                    // Square bounds of 1.2 times the base size: a size of 20 gives 24 by 24
                    // pixels.
                    drawableObject.setBounds(0, 0, (int) (imageSize * 1.2), (int) (imageSize * 1.2));
                    ImageSpan imageSpan = new ImageSpan(drawableObject, ImageSpan.ALIGN_BOTTOM);
                    // The span uses offsets found in content, so stringBuilder must hold the same
                    // text for the image to cover the tag.
                    stringBuilder.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // After a caught exception the remaining tags are skipped and the builder returns with
        // only the spans set before it.
        return stringBuilder;
    }

    /**
     * 将表情序号转换为相应的文字编码，如[@001]
     *
     * @param id 表情序号
     * @return 序号对应的文字编码
     */
    public String formatEmojiTag(int id) {
        // Pads to at least three digits: 5 gives "[@005]", 42 gives "[@042]", 123 gives "[@123]";
        // four-digit ids are not padded.
        String idStr = String.valueOf(id);
        if (id < 10) {
            idStr = "00" + idStr;
        } else if (id < 100) {
            idStr = "0" + idStr;
        }
        return "[@" + idStr + "]";
    }

    /**
     * 表情资源adapter
     */
    private class EmojiAdapter extends BaseAdapter {
        /**
         * One grid cell per resource ID, in emojiResIds order; getView inflates a new
         * R.layout.biaoqing cell on each call.
         */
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
            View view = LayoutInflater.from(NoAnswerQuestionDetailActivity.this).inflate(R.layout.biaoqing, parent, false);
            ImageView emojiItem = (ImageView) view.findViewById(R.id.biaoqing);
            emojiItem.setImageResource(emojiResIds.get(position));
            return view;
        }
    }

    @Override
    public void onBack() {
        // The caller receives RESULT_OK whenever the page closes through the title back action or
        // the Back key.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRefresh() {
        loadAnswers(REFRESH_MODE);
    }

    @Override
    public void onLoadMore() {
        loadAnswers(LOAD_MORE_MODE);
    }

    @Override
    public void onScrollStart() {
    }

    /**
     * 列表滑动时隐藏表情面板和键盘
     */
    @Override
    public void onScrollMove() {
        // Hides both input surfaces as soon as the list scrolls.
        emojiPanel.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("NoAnswerQuestionDetailActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("NoAnswerQuestionDetailActivity");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the text box returns the bar to keyboard mode: emoji button shown, keyboard
        // button and emoji panel hidden.
        if (hasFocus) {
            keyboardButton.setVisibility(View.GONE);
            emojiButton.setVisibility(View.VISIBLE);
            emojiPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.biaoqing: {
                // The first tap only swaps buttons and shows the panel; later taps also toggle the
                // soft input and make the text box non-focusable. Both paths then hide the
                // keyboard.
                if (firstEmojiClick) {
                    keyboardButton.setVisibility(View.VISIBLE);
                    emojiButton.setVisibility(View.GONE);
                    emojiPanel.setVisibility(View.VISIBLE);
                    firstEmojiClick = false;
                } else {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    keyboardButton.setVisibility(View.VISIBLE);
                    emojiButton.setVisibility(View.GONE);
                    emojiPanel.setVisibility(View.VISIBLE);
                    // Focusability is restored by the keyboard button and by tapping the text box.
                    editText.setFocusable(false);// 使EditText失去焦点
                }
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 隐藏键盘
                break;
            }
            case R.id.jianpan: {
                keyboardButton.setVisibility(View.GONE);
                emojiButton.setVisibility(View.VISIBLE);
                emojiPanel.setVisibility(View.GONE);
                // Switches back to typing: shows the keyboard and makes the text box focusable
                // again before requesting focus.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 显示键盘
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();// 获取焦点
                break;
            }
            case R.id.write: {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);// 设置输入框可点击
                editText.requestFocus();// 获取焦点
                // Forces the keyboard up even when the text box was made non-focusable by the
                // emoji button.
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);// 弹出虚拟键盘
                break;
            }
            case R.id.delete: {
                // Example: text "hi[@012]" with the cursor at 8 finds "[" at 2, "[@012]" matches,
                // and 2 to 8 is deleted leaving "hi". Text "hi[a" with the cursor at 4 does not
                // match, so only the character at 3 is removed.
                int cursorPos = editText.getSelectionStart();
                // 当光标不在起始位置且输入框内容不为空时执行删除操作
                if (cursorPos > 0) {
                    String emojiContent = editText.getText().toString();
                    if (!TextUtils.isEmpty(emojiContent)) {
                        String temp = emojiContent.substring(0, cursorPos);
                        //找到光标前最后一个方括号，整体删除表情编码
                        int index = temp.lastIndexOf("[");
                        if (index != -1 && temp.substring(index).matches("\\[@[0-9]+\\]")) {
                            editText.getEditableText().delete(index, cursorPos);
                        } else {
                            // When no emoji tag ends at the cursor, one character is removed.
                            editText.getEditableText().delete(temp.length() - 1, cursorPos);
                        }
                    }
                }
                break;
            }
            case R.id.fabiao: {
                // closedState 1 blocks sending; it starts at 0.
                if(closedState == 1){
                    ToastUtil.show(NoAnswerQuestionDetailActivity.this,getString(R.string.colsed),1000);
                    return;
                }
                /*获取回复内容*/
                if(editText.getText().toString().trim().equals("") || editText.getText().toString() == null){
                    ToastUtil.show(NoAnswerQuestionDetailActivity.this,"请输入内容再发表",1000);
                    return;
                }
                // Length is measured after trimming, so 201 visible characters are rejected while
                // surrounding spaces do not count.
                if(editText.getText().toString().trim().length()>200){
                    ToastUtil.show(NoAnswerQuestionDetailActivity.this,"内容应该在200个字符以内",1000);
                    return;
                }
                NetworkUtil2.showLoading(loadingDialog, NoAnswerQuestionDetailActivity.this);/*显示加载框*/
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // The trimmed text is encoded by NetworkUtil2.encodeText before SendAnswerThread
                // receives it.
                String content = NetworkUtil2.encodeText(editText.getText().toString().trim());
                new SendAnswerThread(this, content).start();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 点击Back键时返回结果并关闭页面
     */
    @Override
    public void onBackPressed() {
        // Same result as onBack, so the caller sees RESULT_OK either way.
        setResult(RESULT_OK);
        finish();
    }

}
