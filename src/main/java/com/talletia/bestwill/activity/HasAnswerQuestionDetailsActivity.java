/*
 * Shows one question with its paged answers and reply threads, and lets the user post a reply with
 * text and inline emoticons. Background threads fetch data or post the reply, then send numbered
 * messages to the handler, which updates the shared answer lists on its callback and refreshes the
 * list adapter. The answers, answerFlags and lastReplies lists are handed to QuestionAnswerAdapter
 * by reference, so they are only cleared and appended to, never reassigned, and they stay
 * index-aligned. An emoticon is stored in the text as a tag like [@007] and drawn through an
 * ImageSpan built from that tag.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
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

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.QuestionAnswerAdapter;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.ExpertPumpQuestion;
import com.talletia.bestwilldata.entity.expert.PumpQuestion;
import com.talletia.bestwilldata.entity.expert.QuestionDetail;
import com.talletia.bestwilldata.entity.expert.QuestionInfo;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HasAnswerQuestionDetailsActivity extends TitleBaseActivity implements View.OnClickListener, View.OnFocusChangeListener, RefreshListView.OnLoadMoreListener, RefreshListView.OnMyScrollListener, RefreshListView.OnRefreshListener {

    /**
     * Written by the loading thread and then read by the handler when message 1 arrives; it holds
     * only the latest page returned.
     */
    private QuestionDetail questionDetail;

    private RefreshListView listView;
    private QuestionAnswerAdapter adapter;
    private View headerView;
    private LoadingDialog loadingDialog;
    private QuestionInfo questionData;
    private List<PumpQuestion> answers = new ArrayList<>();
    /**
     * One flag per answer, passed to the adapter; new answers start as false.
     */
    private List<Boolean> answerFlags = new ArrayList<>();
    /**
     * Holds the last reply of each answer at the same index as the answer, or null when the answer
     * had no replies.
     */
    private List<ExpertPumpQuestion> lastReplies = new ArrayList<>();
    private String questionType;
    /**
     * Taken from the question status on each load; the value 1 blocks posting a reply.
     */
    private int answerStatus;

    private InputMethodManager inputMethodManager;

    /**
     * Start index sent with the detail request: 0 for a normal load, or the count of answers
     * already held for a load-more.
     */
    private int offset;

    private TextView keyboardButton;
    private EditText writeEdit;
    private TextView deleteButton;
    private RelativeLayout emoticonLayout;
    private TextView emoticonButton;
    private TextView sendButton;
    private RelativeLayout evaluateLayout;
    private GridView emoticonGrid;
    private EmoticonAdapter emoticonAdapter;
    private List<String> emoticonNames;
    private List<Integer> emoticonIds;
    /**
     * Read from the "from" intent extra (default 0) and passed along with every detail request.
     */
    private int fromSource = 0;
    /**
     * Lets the first emoticon-button press open the panel without toggling the soft keyboard.
     */
    private boolean emoticonFirstOpen = true;

    /**
     * The two load modes travel to the handler in arg1 of message 1 to choose between replacing
     * and appending.
     */
    private final int modeNormal = 0;
    private final int modeLoadMore = 1;


    /**
     * Receives the thread results as messages; every message, including code 0 which matches no
     * case, falls through to the cleanup at the end.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (questionDetail != null) {
                        if (questionDetail.getQuestion() != null) {
                            showQuestionContent(questionDetail.getQuestion().getContent());
                            answerStatus = questionDetail.getQuestion().getStatus();
                        }
                        adapter.setAnswerStatus(answerStatus);
                        // A normal load replaces the lists; a load-more appends the new page
                        // after them.
                        if (msg.arg1 == modeNormal) {
                            answers.clear();
                            lastReplies.clear();
                            answerFlags.clear();
                        }

                        // The last reply of each answer is kept apart from the other replies
                        List<ExpertPumpQuestion> hasReplyQuestions = new ArrayList<>();
                        // The replies lists are trimmed in place, so these answer objects keep all
                        // but their last reply.
                        List<PumpQuestion> questions = questionDetail.getAnswers();
                        for (int i = 0; i < questions.size(); i++) {
                            List<ExpertPumpQuestion> replies = questions.get(i).getReplies();
                            ExpertPumpQuestion last = null;
                            // For example, replies [r1, r2, r3] become [r1, r2] with r3 held in
                            // lastReplies; an empty list adds null so the indexes still line up.
                            if (replies.size() != 0) {
                                last = replies.get(replies.size() - 1);
                                replies.remove(replies.size() - 1);
                            }
                            hasReplyQuestions.add(last);
                        }
                        lastReplies.addAll(hasReplyQuestions);
                        answers.addAll(questions);
                        if (answers.size() == 0) {
                            ToastUtil.show(
                                    HasAnswerQuestionDetailsActivity.this, "暂无回答", 1000);
                        } else {
                            // Answers exist overall but this page brought none, which means a
                            // load-more reached the end.
                            if (questionDetail.getAnswers().size() == 0)
                                ToastUtil.show(
                                        HasAnswerQuestionDetailsActivity.this, "无更多回答", 1000);
                        }
                        // One false is appended for every answer not yet flagged, so the flags
                        // stay the same length as answers.
                        for (int i = answerFlags.size(); i < answers.size(); i++) {
                            answerFlags.add(false);
                        }
                        listView.resetHeader();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    ToastUtil.show(HasAnswerQuestionDetailsActivity.this, "数据异常", 1000);
                    break;
                case 3:
                    // arg1 is the answer index and arg2 is 1 for success or 0 for failure; obj
                    // carries the fetched replies as a PumpQuestion.
                    if (msg.arg2 == 1) {
                        if (msg.obj != null) {
                            List<ExpertPumpQuestion> questions = ((PumpQuestion) msg.obj).getReplies();
                            // The count drops by the replies now shown and the held last reply;
                            // for example 5 with 3 fetched becomes 5 - 3 + 1 = 3.
                            answers.get(msg.arg1).setReplyCount(answers.get(msg.arg1).getReplyCount() - questions.size() + 1);
                            if (questions.size() != 0) {
                                // The newest fetched reply replaces the held last reply, and the
                                // rest are appended to the visible replies.
                                lastReplies.set(msg.arg1, questions.get(questions.size() - 1));
                                questions.remove(questions.size() - 1);
                            }
                            answers.get(msg.arg1).getReplies().addAll(questions);
                        }
                    } else if (msg.arg2 == 0) {
                        ToastUtil.show(HasAnswerQuestionDetailsActivity.this, "加载追问失败，请重新尝试", 1000);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    ToastUtil.show(HasAnswerQuestionDetailsActivity.this, "回复成功", 1000);
                    writeEdit.setText("");
                    // Reloads from offset 0 so the new reply appears in the replaced list.
                    loadAnswers(modeNormal);
                    break;
                case 6:
                    // arg1 holds the HttpException code; 10010 gets its own toast, and any other
                    // code gets the generic failure toast.
                    if (msg.arg1 == 10010)
                        ToastUtil.show(HasAnswerQuestionDetailsActivity.this, "你已答复过此问题，不能再次回答", 1000);
                    else
                        ToastUtil.show(HasAnswerQuestionDetailsActivity.this, "回复失败，重新尝试", 1000);
                    break;
                case 7:
                    ToastUtil.show(HasAnswerQuestionDetailsActivity.this, "暂无评价", 1000);
                    break;
            }
            // Ends both the pull-to-refresh and the load-more state and closes the dialog,
            // whatever the message was.
            listView.hideHeader();
            listView.finishLoadMore();
            loadingDialog.dismiss();
        }

        @Override
        public boolean isCancelled() {
            // Always reports not cancelled.
            return false;
        }

    });

    /**
     * For example, with 20 answers held, a load-more requests from offset 20 and the handler
     * appends the page; a normal load requests from 0 and replaces the lists.
     */
    private void loadAnswers(final int mode) {
        offset = 0;
        if (mode == modeLoadMore)
            offset = answers.size();
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(loadingDialog, HasAnswerQuestionDetailsActivity.this);
            new Thread() {
                @Override
                public void run() {
                    if (questionData != null) {
                        try {
                            // The result is stored in the field, and only the mode travels in the
                            // message, so the handler reads it back from questionDetail.
                            questionDetail = NetInterface_Expert.getQuestionDetail(questionData.getQuestionId(), offset,fromSource);
                            handler.obtainMessage(1, mode, 0).sendToTarget();
                        } catch (HttpException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                }
            }.start();
        } else {
            // Without a network the retry view reloads from the start, and message 0 runs only the
            // handler's shared cleanup.
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadAnswers(modeNormal);
                }
            });
            ToastUtil.show(HasAnswerQuestionDetailsActivity.this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
        }


    }

    /**
     * Refreshes the header text from the loaded detail, turning emoji codes into images.
     */
    private void showQuestionContent(String content) {
        if (content != null) {
            TextView content_tv = (TextView) headerView.findViewById(R.id.tv_content);
            content_tv.setText(EmojiTextUtils.parseEmoji(this, content));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_has_answer_question_details);
        // initData builds the loading dialog before it starts the first load; the load's result is
        // handled through adapter and listView, which initViews creates right after.
        initData();
        initViews();
    }

    private void initData() {
        loadingDialog = new LoadingDialog(HasAnswerQuestionDetailsActivity.this);
        Intent intent = getIntent();
        if (intent != null) {
            questionData = (QuestionInfo) intent.getSerializableExtra("data");
            questionType = intent.getStringExtra("type");
            fromSource = intent.getIntExtra("from", 0);
        }
        // The type string picks the title; any other value leaves the title unchanged.
        if ("expert".equals(questionType)) {
            setTitleText("已答复问题详情");
        } else if ("student".equals(questionType)) {
            setTitleText("问题详情");
        }
        loadAnswers(modeNormal);
    }

    private void initViews() {
        // The adapter gets the same list objects the handler fills, plus the handler itself so it
        // can send the reply messages handled as case 3.
        adapter = new QuestionAnswerAdapter(answers, HasAnswerQuestionDetailsActivity.this, handler, answerFlags, questionData,
                questionType, lastReplies);
        // The header must exist before bindQuestionHeader and showQuestionContent look up its
        // views.
        headerView = LayoutInflater.from(this).inflate(R.layout.has_ans_ques_det_head, null);
        this.evaluateLayout = ((RelativeLayout) findViewById(R.id.ping_jian));
        // The evaluate bar shows only for the expert view and is hidden for students.
        if ("expert".equals(questionType))
            evaluateLayout.setVisibility(View.VISIBLE);
        else if ("student".equals(questionType)) {
            evaluateLayout.setVisibility(View.GONE);
        }
        listView = (RefreshListView) findViewById(R.id.lv_content);
        listView.addHeaderView(headerView);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnMyScrollListener(this);
        // Shows the refreshing header until the first handler message calls hideHeader.
        listView.showRefreshing();
        listView.setAdapter(adapter);


        inputMethodManager = (InputMethodManager) HasAnswerQuestionDetailsActivity.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        emoticonButton = ((TextView) findViewById(R.id.biaoqing));
        keyboardButton = ((TextView) findViewById(R.id.jianpan));
        writeEdit = ((EditText) findViewById(R.id.write));
        deleteButton = ((TextView) findViewById(R.id.delete));
        emoticonLayout = ((RelativeLayout) findViewById(R.id.rl_biaoqin));
        sendButton = ((TextView) findViewById(R.id.fabiao));
        bindQuestionHeader();
        loadEmoticons();
        emoticonAdapter = new EmoticonAdapter();
        emoticonGrid = ((GridView) findViewById(R.id.gv_biaoqing));
        emoticonGrid.setAdapter(emoticonAdapter);
        emoticonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // For example, position 7 gives "[@007]", which is turned into an image span and
                // inserted at the cursor.
                String tagStr = emoticonTag(position);
                SpannableStringBuilder builder = new SpannableStringBuilder(tagStr);
                builder = buildEmoticonSpans(HasAnswerQuestionDetailsActivity.this, tagStr, 45.0F, builder);
                // getSelectionStart gives -1 when there is no selection, so this inserts at 0
                // instead.
                int i = Math.max(writeEdit.getSelectionStart(), 0);
                Editable editTxtCont = writeEdit.getText();
                editTxtCont.insert(i, builder);
            }
        });

        emoticonButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        writeEdit.setOnClickListener(this);
        writeEdit.setOnFocusChangeListener(this);
        deleteButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

    }

    /**
     * Fills the header from the intent's question data; the avatar falls back to a default image
     * while loading, on an empty URI and on failure.
     */
    private void bindQuestionHeader() {
        if (questionData != null) {
            ImageView avatar = (ImageView) headerView.findViewById(R.id.touxiang);
            TextView nameTv = (TextView) headerView.findViewById(R.id.tv_name);
            TextView timeTv = (TextView) headerView.findViewById(R.id.tv_time);
            TextView contentTv = (TextView) headerView.findViewById(R.id.tv_content);

            DisplayImageOptions.Builder headerOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang)
                    .showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang);

            ImageLoader.displayImage(questionData.getAvatar(), avatar, headerOptions, null, null);

            // A nickname equal to the placeholder text is shown as anonymous.
            if ("尚未设置".equals(questionData.getNickName()))
                nameTv.setText("匿名");
            else
                nameTv.setText(questionData.getNickName());

            // The update time is preferred over the creation time; if both are empty the time view
            // is left as it is.
            if (!TextUtils.isEmpty(questionData.getUpdateTime())) {
                timeTv.setText(NetworkUtil2.formatTime(questionData.getUpdateTime()));
            } else if (!TextUtils.isEmpty(questionData.getCreateTime())) {
                timeTv.setText(NetworkUtil2.formatTime(questionData.getCreateTime()));
            }
            contentTv.setText(EmojiTextUtils.parseEmoji(this, questionData.getContent()));

        }
    }

    /**
     * Grid adapter over emoticonIds; each cell shows one drawable, and its position is the index
     * used in the emoticon tag.
     */
    private class EmoticonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return emoticonIds.size();
        }


        @Override
        public Object getItem(int position) {
            return emoticonIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, and convertView is not reused.
            convertView = LayoutInflater.from(HasAnswerQuestionDetailsActivity.this).inflate(R.layout.biaoqing, parent, false);
            ImageView bqImg = (ImageView) convertView.findViewById(R.id.biaoqing);
            bqImg.setImageResource(emoticonIds.get(position));
            return convertView;

        }

    }

    /**
     * Reads the drawable resource id of each entry in the emoticon array, in array order, so a
     * grid position maps to a tag number.
     */
    private void loadEmoticons() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.biaoqing);
        int len = typedArray.length();
        emoticonIds = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            emoticonIds.add(typedArray.getResourceId(i, 0));
        }
        typedArray.recycle();
    }

    /**
     * Returns null for null or empty text; otherwise it marks every tag in the text with a span on
     * the given builder and returns that same builder.
     */
    public SpannableStringBuilder buildEmoticonSpans(Context context, String text, float size,
                                                     SpannableStringBuilder builder) {
        if ((text != null) && (!text.equals(""))) {
            // The names are loaded from the same array once, on first use, and then kept.
            if (this.emoticonNames == null) {
                this.emoticonNames = Arrays.asList(getResources().getStringArray(R.array.biaoqing));
            }
            try {
                // Tags look like [@001]; the number indexes the emoticon array
                Pattern pattern = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}");
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    String tag = matcher.group();
                    String emoticonName = "";
                    // The digits between "[@" and "]" give the index, so "[@007]" gives 7; an
                    // index out of range leaves the name empty.
                    int emoticonIndex = Integer.parseInt(tag.substring(2, tag.length() - 1));
                    if ((emoticonIndex >= 0) && (emoticonIndex < this.emoticonNames.size())) {
                        emoticonName = this.emoticonNames.get(emoticonIndex);
                    }
                    // The drawable name is the third slash-separated part of the array entry, up
                    // to its first dot, and reflection on R.drawable turns it into a resource id.
                    String name = emoticonName.split("/")[2].substring(0, emoticonName.split("/")[2].indexOf("."));
                    int resourceId = Integer.parseInt(R.drawable.class.getField(name).get(null).toString());
                    Drawable drawable = context.getResources().getDrawable(resourceId);
                    if (drawable != null) {
                        // The image is a square 1.2 times the given size, so 45 gives 54 by 54.
                        drawable.setBounds(0, 0, (int) (1.2D * size), (int) (1.2D * size));
                        ImageSpan span = new ImageSpan(drawable, 0);
                        builder.setSpan(span, matcher.start(), matcher.end(), 33);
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
            return builder;
        }
        return null;
    }

    public String emoticonTag(int num) {
        String numstr = String.valueOf(num);
        numstr = (num < 10) ? ("00" + numstr) : ((num < 100) ? ("0" + numstr) : numstr);
        return "[@" + numstr + "]";
    }

    @Override
    public void onScrollStart() {
        emoticonLayout.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(writeEdit.getWindowToken(), 0);
    }

    @Override
    public void onScrollMove() {
    }

    @Override
    public void onRefresh() {
        loadAnswers(modeNormal);
    }

    /**
     * Both back paths set RESULT_OK before finishing, so the caller always gets an OK result.
     */
    @Override
    public void onBack() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onLoadMore() {
        loadAnswers(modeLoadMore);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            loadAnswers(modeNormal);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.biaoqing:
                // Later presses also toggle the keyboard and make the edit unfocusable, so a touch
                // cannot bring the keyboard back over the panel; the keyboard is hidden in both
                // cases.
                if(emoticonFirstOpen){
                    keyboardButton.setVisibility(View.VISIBLE);
                    emoticonButton.setVisibility(View.GONE);
                    emoticonLayout.setVisibility(View.VISIBLE);
                    emoticonFirstOpen = false;
                }else{
                    inputMethodManager.toggleSoftInput(0, 2);
                    keyboardButton.setVisibility(View.VISIBLE);
                    emoticonButton.setVisibility(View.GONE);
                    emoticonLayout.setVisibility(View.VISIBLE);
                    writeEdit.setFocusable(false);//EditText失去焦点
                }
                inputMethodManager.hideSoftInputFromWindow(writeEdit.getWindowToken(), 0);
                break;
            case R.id.jianpan:
                // Turns the panel back into keyboard input and restores focusability that the
                // emoticon button removed.
                keyboardButton.setVisibility(View.GONE);
                emoticonButton.setVisibility(View.VISIBLE);
                emoticonLayout.setVisibility(View.GONE);
                inputMethodManager.toggleSoftInput(0, 2);
                writeEdit.setFocusable(true);//使EditText触摸获取焦点
                writeEdit.setFocusableInTouchMode(true);
                writeEdit.requestFocus();//获取焦点 光标出现
                break;
            case R.id.write:
                writeEdit.setFocusable(true);//使EditText触摸获取焦点
                writeEdit.setFocusableInTouchMode(true);
                writeEdit.requestFocus();//获取焦点 光标出现
                inputMethodManager.showSoftInput(writeEdit, 2);
                break;
            case R.id.delete:
                // Deletes backward from the cursor; nothing happens at position 0.
                int i = writeEdit.getSelectionStart();
                if (i > 0) {
                    Editable editTxtCont = writeEdit.getText();
                    String str = editTxtCont.toString();
                    if (TextUtils.isEmpty(str)) {
                        break;
                    }
                    str = str.substring(0, i);
                    int j = str.lastIndexOf("[");
                    // A whole emoticon tag right before the cursor is deleted at once
                    if (j != -1 && str.substring(j).matches("\\[@[0-9]+\\]")) {
                        editTxtCont.delete(j, i);
                        break;
                    } else {
                        editTxtCont.delete(str.length() - 1, i);
                    }
                }
                break;
            case R.id.fabiao:
                // A question with status 1 takes no more replies.
                if(answerStatus == 1){
                    ToastUtil.show(HasAnswerQuestionDetailsActivity.this, getString(R.string.colsed), 1000);
                    break;
                }
                if (writeEdit.getText().toString().trim().equals("") || writeEdit.getText().toString() == null) {
                    ToastUtil.show(HasAnswerQuestionDetailsActivity.this, "请输入内容再发表", 1000);
                    break;
                }else if(writeEdit.getText().toString().trim().length() > 200){
                    ToastUtil.show(HasAnswerQuestionDetailsActivity.this, "内容应该在200个字符以内", 1000);
                    break;
                }
                NetworkUtil2.showLoading(loadingDialog, HasAnswerQuestionDetailsActivity.this);
                inputMethodManager.hideSoftInputFromWindow(writeEdit.getWindowToken(), 0);
                final String content = NetworkUtil2.filterContent(writeEdit.getText().toString().trim());
                new Thread() {
                    @Override
                    public void run() {
                        if (questionData != null) {
                            try {
                                // Success sends message 5, which clears the input and reloads;
                                // failure sends message 6 with the error code, or 0 when there is
                                // no question data.
                                NetInterface_Expert.postAnswer(questionData.getQuestionId(), content.trim());
                                handler.sendEmptyMessage(5);
                            } catch (HttpException e) {
                                e.printStackTrace();
                                handler.obtainMessage(6, e.getCode(), 0).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(6, 0, 0).sendToTarget();
                        }
                    }
                }.start();

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog may still be showing if a thread never reported back.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus switches the bar back to keyboard mode and hides the emoticon panel.
        if (hasFocus) {
            keyboardButton.setVisibility(View.GONE);
            emoticonButton.setVisibility(View.VISIBLE);
            emoticonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page timing; onResume starts and onPause ends the same page name, so the two
        // must stay paired.
        MobclickAgent.onPause(HasAnswerQuestionDetailsActivity.this);
        MobclickAgent.onPageEnd("HasAnswerQuestionDetailsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(HasAnswerQuestionDetailsActivity.this);
        MobclickAgent.onPageStart("HasAnswerQuestionDetailsActivity");
    }
}
