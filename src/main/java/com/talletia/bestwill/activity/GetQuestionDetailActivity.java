/*
 * Shows one question with its paged answers and lets a non-student user post an answer that can
 * contain inline emoji. onCreate reads the intent, starts the first load, and then builds the list
 * and the input bar. Worker threads fetch or post through NetInterface_Expert and report back only
 * by message codes to the shared handler, which updates the answers and lastAnswers lists and
 * redraws the adapter. Emoji are typed from a grid as codes of the form [@NNN], shown as image
 * spans, and deleted as one unit. The handler's cleanup uses the list view and dialog, so
 * initViews must have built them before any reply is handled.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.AnswerAdapter;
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

public class GetQuestionDetailActivity extends TitleBaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, RefreshListView.OnLoadMoreListener, RefreshListView.OnMyScrollListener, RefreshListView.OnRefreshListener {

    /**
     * Read from the "id" extra, defaulting to 0, and sent with every detail request and every
     * posted answer.
     */
    private int questionId;
    /**
     * Read from the "from" extra, defaulting to 0, and passed unchanged to getQuestionDetail.
     */
    private int source;
    /**
     * Taken from the "data" extra; the header is filled from it before server data arrives, and
     * when it is null bindQuestionInfo does nothing.
     */
    private QuestionInfo question;
    private RefreshListView listView;
    /**
     * Holds an item offset, not a page number: loadAnswers sets it to 0 or to answers.size().
     */
    private int pageIndex;
    /**
     * Runs parallel to answers: entry i holds the last follow-up split off answer i's pump list,
     * or null when that list was empty. The handler clears and grows both lists together so their
     * indexes stay aligned, and message 5 relies on that.
     */
    private List<ExpertPumpQuestion> lastAnswers;
    /**
     * Written by the worker thread and read by the handler when message 1 arrives.
     */
    private QuestionDetail response;
    private View headerView;
    private AnswerAdapter adapter;
    /**
     * Shared by reference with AnswerAdapter, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<PumpQuestion> answers = new ArrayList<PumpQuestion>();
    private LoadingDialog loadingDialog;

    private TextView emojiToggle;

    private TextView keyboardToggle;

    private EditText editText;

    private TextView sendButton;

    private TextView deleteButton;

    private RelativeLayout emojiLayout;

    /**
     * Filled lazily in buildEmojiText from the same array resource as emojiIds, so index i names
     * the same emoji in both lists.
     */
    private List<String> emojiNames;

    private List<Integer> emojiIds;

    private InputMethodManager manager;

    private GridView gridview_biaoqing;

    private EmojiAdapter gv_biaoqingadapter;


    /**
     * Stays true until the first tap on the emoji toggle; that first tap skips toggling the soft
     * keyboard.
     */
    private boolean firstClick = true;

    private RelativeLayout commentLayout;

    /**
     * From the "type" extra; the value "student" hides the answer bar.
     */
    private String userType;

    /**
     * Status of the question from the last loaded detail; a value of 1 blocks posting in onClick.
     */
    private int status;


    /**
     * Also goes out as message what 0 on the no-network path, and no handler case matches it.
     */
    private final int ACTION_REFRESH = 0;

    private final int ACTION_LOAD_MORE = 1;

    private final int ACTION_ERROR = 2;

    /**
     * Message codes: 1 applies the response according to the action in arg1, 2 reports an error, 3
     * a successful post, 4 a failed post with the server code in arg1, 5 follow-ups for answer
     * arg1, and 6 a toast. Messages 5 and 6 are not sent from this class; the handler is handed to
     * AnswerAdapter in initViews.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    // When the response or its question is null, the lists stay unchanged and only
                    // the cleanup after the switch runs.
                    if(response != null && response.getQuestion() != null){
                    showContent(response.getQuestion().getContent());
                    status = response.getQuestion().getStatus();
                    adapter.setStatus(status);

                    // A refresh replaces both lists, while a load-more appends to them.
                    if (msg.arg1 == ACTION_REFRESH) {
                        answers.clear();
                        lastAnswers.clear();
                    }

                    List<ExpertPumpQuestion> lastAnswer = new ArrayList<ExpertPumpQuestion>();

                    List<PumpQuestion> pumpQuestions = response.getAnswers();


                    // Pops the last follow-up off each answer. For example, a pump list [a, b, c]
                    // adds c to lastAnswers and leaves [a, b] on the answer; an empty list adds
                    // null, so the indexes stay aligned.
                    for (int i = 0; i < pumpQuestions.size(); i++) {

                        List<ExpertPumpQuestion> list = pumpQuestions.get(i).getPumpQuestions();

                        ExpertPumpQuestion expertPumpQuestion;
                        if (list.size() != 0) {
                            expertPumpQuestion = list.get(list.size() - 1);
                            list.remove(list.size() - 1);
                        } else {
                            expertPumpQuestion = null;
                        }

                        lastAnswer.add(expertPumpQuestion);
                    }

                    lastAnswers.addAll(lastAnswer);

                    answers.addAll(response.getAnswers());
                    // An empty total means there are no answers at all, while an empty page after
                    // earlier pages means the end has been reached.
                    if (answers.size() == 0) {
                        ToastUtil.show(GetQuestionDetailActivity.this, "暂无回答", 1000);
                    } else if (response.getAnswers().size() == 0) {
                        ToastUtil.show(GetQuestionDetailActivity.this, "无更多回答", 1000);
                    }

                    listView.resetHeader();
                    adapter.notifyDataSetChanged();

                    }
                    break;
                case ACTION_ERROR:
                    ToastUtil.show(GetQuestionDetailActivity.this, "数据异常", 1000);
                    break;
                case 3:
                    ToastUtil.show(GetQuestionDetailActivity.this, "回复成功", 1000);
                    editText.setText("");
                    loadAnswers(ACTION_REFRESH);
                    break;
                case 4:
                    // The code 10010 is shown to the user as a duplicate answer.
                    if (msg.arg1 == 10010) {
                        ToastUtil.show(GetQuestionDetailActivity.this, "请勿重复回答", 1000);
                    } else {
                        ToastUtil.show(GetQuestionDetailActivity.this, "回复失败，重新尝试", 1000);
                    }
                    break;
                case 5:
                    // arg2 is 1 on success, with a PumpQuestion in obj, and 0 on failure; any
                    // other value only redraws.
                    if (msg.arg2 == 1) {
                        if (msg.obj != null) {
                            List<ExpertPumpQuestion> fetchedQuestions = ((PumpQuestion) msg.obj).getPumpQuestions();
                            // Lowers the count by the number of fetched items except one, e.g. a
                            // count of 5 with 3 fetched gives 5 - 3 + 1 = 3.
                            answers.get(msg.arg1).setPumpCount(answers.get(msg.arg1).getPumpCount() - fetchedQuestions.size() + 1);
                            if (fetchedQuestions.size() != 0) {
                                // Applies the same split as message 1: the last fetched item
                                // replaces this answer's slot in lastAnswers, and the rest are
                                // appended to its pump list.
                                lastAnswers.set(msg.arg1, fetchedQuestions.get(fetchedQuestions.size() - 1));
                                fetchedQuestions.remove(fetchedQuestions.size() - 1);
                            }
                            answers.get(msg.arg1).getPumpQuestions().addAll(fetchedQuestions);
                        }
                    } else if (msg.arg2 == 0) {
                        ToastUtil.show(GetQuestionDetailActivity.this, "加载追问失败，请重新尝试", 1000);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 6:
                    ToastUtil.show(GetQuestionDetailActivity.this, getString(R.string.no_evaluate), 1000);
            }
            // Runs after every message, including what 0, which matches no case.
            listView.hideHeader();
            listView.finishLoadMore();
            loadingDialog.dismiss();
        }
    });

    /**
     * Fetches from an offset; for example, with 20 answers loaded, a load-more asks the server for
     * items starting at 20.
     */
    private void loadAnswers(final int action) {

        pageIndex = 0;
        if (action == ACTION_LOAD_MORE) {
            pageIndex = answers.size();
        }

        // Without a network, the retry view reloads from the start, and message 0 only ends the
        // refresh UI and the dialog.
        if (NetworkUtil2.isNetworkConnected()) {
            NetworkUtil2.showLoadingDialog(loadingDialog, this);
            new Thread() {
                public void run() {
                    try {
                        // Sets the field off the main thread, then message 1, with the action in
                        // arg1, hands the work to the handler.
                        response = NetInterface_Expert.getQuestionDetail(questionId, pageIndex, source);
                        handler.obtainMessage(1, action, 0).sendToTarget();
                    } catch (HttpException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(ACTION_ERROR);
                    }

                }
            }.start();
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadAnswers(ACTION_REFRESH);
                }
            });
            ToastUtil.show(GetQuestionDetailActivity.this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(ACTION_REFRESH);
        }
    }


    /**
     * Replaces the header text that bindQuestionInfo set with the server's content, prefixed by a
     * space; null content leaves the header as it was.
     */
    private void showContent(String content) {
        if (content != null) {
            ((TextView) headerView.findViewById(R.id.tv_content)).setText(TextUtils.concat(" ", EmojiTextUtils.parseEmoji(this, content)));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_get_question_detail);
        setTitleText("问题详情");
        // initData creates lastAnswers and starts the first request, and initViews then builds the
        // adapter and list that the handler's reply uses.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its activity's
        // window.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("GetQuestionDetailActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("GetQuestionDetailActivity");
    }


    private void initData() {
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        questionId = intent.getIntExtra("id", 0);
        question = (QuestionInfo) intent.getSerializableExtra("data");
        userType = intent.getStringExtra("type");
        source = intent.getIntExtra("from",0);
        lastAnswers = new ArrayList<ExpertPumpQuestion>();
        loadAnswers(ACTION_REFRESH);

    }


    private void initViews() {
        // The adapter reads the same answers list and receives the handler.
        adapter = new AnswerAdapter(answers, this, question,handler);
        headerView = LayoutInflater.from(this).inflate(R.layout.has_ans_ques_det_head, null);
        listView = (RefreshListView) findViewById(R.id.lv_content);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        listView.addHeaderView(headerView);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnMyScrollListener(this);
        listView.showRefreshing();
        listView.setAdapter(adapter);
        commentLayout = (RelativeLayout) findViewById(R.id.ping_jian);

        // Students only read, so the answer bar is hidden for them.
        if("student".equals(userType)){
            commentLayout.setVisibility(View.GONE);
        }else{
            commentLayout.setVisibility(View.VISIBLE);
        }

        manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));

        this.emojiToggle = ((TextView) findViewById(R.id.biaoqing));
        this.keyboardToggle = ((TextView) findViewById(R.id.jianpan));
        this.editText = ((EditText) findViewById(R.id.write));
        this.deleteButton = ((TextView) findViewById(R.id.delete));
        this.emojiLayout = ((RelativeLayout) findViewById(R.id.rl_biaoqin));
        this.sendButton = ((TextView) findViewById(R.id.fabiao));

        // Must run before the grid adapter is set, because getCount reads emojiIds.
        this.loadEmojiIds();
        this.gv_biaoqingadapter = new EmojiAdapter();
        this.gridview_biaoqing = ((GridView) findViewById(R.id.gv_biaoqing));
        this.gridview_biaoqing.setAdapter(this.gv_biaoqingadapter);
        this.gridview_biaoqing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // For example, position 7 gives "[@007]", and a size of 45 gives 54-pixel images.
                // getSelectionStart can return -1 when there is no selection, so it is clamped to
                // 0.
                String code = GetQuestionDetailActivity.this.emojiCode(position);
                SpannableStringBuilder ssb = new SpannableStringBuilder(code);
                SpannableStringBuilder buildFaceText = buildEmojiText(
                        GetQuestionDetailActivity.this, code, 45f, ssb);
                int startIndex = Math.max(editText.getSelectionStart(), 0);
                editText.getText().insert(startIndex, buildFaceText);// 光标所在位置插入文字
            }

        });
        // 设置事件监听
        this.emojiToggle.setOnClickListener(this);
        this.keyboardToggle.setOnClickListener(this);
        this.editText.setOnClickListener(this);
        this.editText.setOnFocusChangeListener(this);
        this.deleteButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        bindQuestionInfo();
    }


    /**
     * Fills the header from the intent's question, so something shows before the server detail
     * arrives.
     */
    private void bindQuestionInfo() {
        if (question != null) {
            ImageView avatarView = (ImageView) headerView.findViewById(R.id.touxiang);
            TextView nameView = (TextView) headerView.findViewById(R.id.tv_name);
            TextView timeView = (TextView) headerView.findViewById(R.id.tv_time);
            TextView contentView = (TextView) headerView.findViewById(R.id.tv_content);

            ImageLoader.displayImage(question.getAvatar(), avatarView,
                    new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.weidenglutouxiang)
                    .showImageForEmptyUri(R.drawable.weidenglutouxiang)
                    .showImageOnFail(R.drawable.weidenglutouxiang), null, null);

            // A placeholder nickname is shown as anonymous.
            if ("尚未设置".equals(question.getNickname())) {
                nameView.setText("匿名");
            } else {
                nameView.setText(question.getNickname());
            }
            timeView.setText(NetworkUtil2.formatTime(question.getCreateTime()));
            contentView.setText(EmojiTextUtils.parseEmoji(this, ":" + question.getContent()));
        }
    }



    /**
     * Reads each resource id of the array, using 0 where an entry has none, then recycles the
     * TypedArray as the platform requires.
     */
    private void loadEmojiIds() {
        TypedArray arr = this.getResources().obtainTypedArray(R.array.biaoqing);
        int count = arr.length();
        this.emojiIds = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            int id = arr.getResourceId(i, 0);
            this.emojiIds.add(id);
        }
        arr.recycle();
    }


    public SpannableStringBuilder buildEmojiText(Context context, String content, float emojiTextSize, SpannableStringBuilder ssb) {
        if (content != null && !content.equals("")) {
            if (this.emojiNames == null) {
                this.emojiNames = Arrays.asList(this.getResources().getStringArray(R.array.biaoqing));
            }

            // Any caught exception ends the loop, so the codes after it stay as plain text.
            try {
                Pattern pattern = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}");
                Matcher m = pattern.matcher(content);
                while (m.find()) {
                    String group = m.group();
                    String resString = "";
                    // For example, "[@007]" gives substring(2, 5), which is "007", which is 7.
                    int id = Integer.parseInt(group.substring(2, group.length() - 1));
                    if (id >= 0 && id < emojiNames.size()) {
                        resString = emojiNames.get(id);
                    }
                    // Takes the third '/'-separated part of the array entry, cuts it at the first
                    // '.', and resolves that name as an R.drawable field by reflection.
                    String drawableName = resString.split("/")[2];
                    int index = drawableName.indexOf(".");
                    drawableName = drawableName.substring(0, index);

                    int resId = Integer.parseInt(R.drawable.class.getField(drawableName).get(null).toString());

                    Drawable d = context.getResources().getDrawable(resId);
                    if (d != null) {

                        // Draws a square 1.2 times the text size, e.g. 45 becomes 54 pixels.
                        d.setBounds(0, 0, (int) (emojiTextSize * 1.2), (int) (emojiTextSize * 1.2));
                        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                        // The span covers the code's characters, so the text keeps the code while
                        // showing the image, and the delete button can remove the code whole.
                        ssb.setSpan(span, m.start(), m.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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


        } else {
            ssb = null;
        }
        return ssb;

    }


    /**
     * Provides one grid cell per emojiIds entry and inflates a new view on each getView call.
     */
    private class EmojiAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return GetQuestionDetailActivity.this.emojiIds.size();
        }

        @Override
        public Object getItem(int position) {
            return GetQuestionDetailActivity.this.emojiIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            convertView = LayoutInflater.from(GetQuestionDetailActivity.this).inflate(R.layout.biaoqing, parent, false);
            ImageView iv = (ImageView) convertView.findViewById(R.id.biaoqing);

            int emojiId = GetQuestionDetailActivity.this.emojiIds.get(position);
            iv.setImageResource(emojiId);
            return convertView;
        }

    }


    public String emojiCode(int position) {
        String code = String.valueOf(position);
        if (position < 10) {
            code = "00" + code;
        } else if (position < 100) {
            code = "0" + code;
        }
        return "[@" + code + "]";
    }

    @Override
    public void onScrollStart() {
        // Scrolling the list closes both the emoji panel and the soft keyboard.
        emojiLayout.setVisibility(View.GONE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onScrollMove() {

    }

    @Override
    public void onRefresh() {
        loadAnswers(ACTION_REFRESH);
    }

    @Override
    public void onBack() {
        // Both back paths finish with RESULT_OK for the caller.
        GetQuestionDetailActivity.this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoadMore() {
        loadAnswers(ACTION_LOAD_MORE);
    }

    @Override
    public void onBackPressed() {
        GetQuestionDetailActivity.this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.biaoqing:
                // Every tap ends with the keyboard hidden; taps after the first also toggle it and
                // make the field unfocusable until the keyboard button restores focus.
                if (firstClick) {
                    keyboardToggle.setVisibility(View.VISIBLE);
                    emojiToggle.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.VISIBLE);
                    firstClick = false;
                } else {
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏系统键盘
                    keyboardToggle.setVisibility(View.VISIBLE);
                    emojiToggle.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.VISIBLE);
                    editText.setFocusable(false);
                }
                manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                break;
            case R.id.jianpan:
                this.keyboardToggle.setVisibility(View.GONE);
                this.emojiToggle.setVisibility(View.VISIBLE);
                this.emojiLayout.setVisibility(View.GONE);
                // Switches back to keyboard mode by hiding the panel and making the field
                // focusable and focused again.
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 显示系统键盘
                this.editText.setFocusable(true);
                this.editText.setFocusableInTouchMode(true);
                this.editText.requestFocus();
                break;
            case R.id.write:
                this.editText.setFocusable(true);
                this.editText.setFocusableInTouchMode(true);
                this.editText.requestFocus();
                manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.delete:
                // When the text before the cursor ends with an emoji code, deletes from its "["
                // up to the cursor, so the code goes in one press. Otherwise one character is
                // removed.
                // A cursor at 0 deletes nothing.
                int startIndex = this.editText.getSelectionStart();
                // For example, with "ab[@012]" and the cursor at 8, the "[" at 2 starts a valid
                // code, so characters 2 to 8 go; with "ab[c" and the cursor at 4, "[c" fails the
                // match, so one character goes.
                if (startIndex > 0) {
                    String text = this.editText.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        String subStr = text.substring(0, startIndex);
                        int index = subStr.lastIndexOf("[");
                        if (index != -1 && subStr.substring(index).matches("\\[@[0-9]+\\]")) {
                            this.editText.getEditableText().delete(index,
                                    startIndex);
                        } else {
                            this.editText.getEditableText().delete(
                                    subStr.length() - 1, startIndex);
                        }
                    }
                }
                break;
            case R.id.fabiao:
                // Checks run in order: a closed status, then empty text, then more than 200
                // characters after trimming; only when all pass is the answer posted.
                if (status == 1) {
                    ToastUtil.show(this, getString(R.string.colsed), 1000);
                    break;
                } else if (this.editText.getText().toString().trim().equals("") || this.editText.getText().toString() == null) {
                    ToastUtil.show(this, "请输入内容再发表", 1000);
                    break;
                } else if (this.editText.getText().toString().trim().length() > 200) {
                    ToastUtil.show(this, "内容应该在200个字符以内", 1000);
                    break;
                } else {
                    NetworkUtil2.showLoadingDialog(loadingDialog, this);
                    manager.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 隐藏系统键盘
                    // The trimmed and filtered text is posted; success refreshes from the start
                    // through message 3, and failure passes the server code through message 4.
                    final String content = NetworkUtil2.filterContent(this.editText.getText().toString().trim());

                    new Thread() {
                        public void run() {
                            try {
                                NetInterface_Expert.postAnswer(questionId,content.trim());
                                handler.sendEmptyMessage(3);
                            } catch (HttpException e) {
                                e.printStackTrace();
                                handler.obtainMessage(4, e.getCode(), 0).sendToTarget();
                            }
                        }
                    }.start();

                    break;
                }
            default:
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the field returns the bar to keyboard mode and hides the emoji panel.
        if (hasFocus) {
            keyboardToggle.setVisibility(View.GONE);
            emojiToggle.setVisibility(View.VISIBLE);
            emojiLayout.setVisibility(View.GONE);
        }
    }
}
