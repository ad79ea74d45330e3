/*
 * Shows one question, passed in through intent extras (asker, time, type, VIP flag and text),
 * together with its answers, which QuestionAnswerPresenter loads by questionId and hands back
 * through showAnswers. initData fills the header, builds the adapter and the action popup, then
 * starts the load. Tapping an answer records selectedIndex and opens the popup, whose delete
 * button sends that answer's id to the presenter; showEmpty later removes the entry at the same
 * index. Experts get a reply button that opens ServerQuestionReplyActivity, and a RESULT_OK from
 * that page triggers a fresh load.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.QuestionAnswer;

import app.adapter.QuestionAnswerAdapter;

import view.QuestionAnswerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import presenter.QuestionAnswerPresenter;

import app.recycler.CircleCropTransform;

import util.SpUtils;
import util.ToastUtils;

/**
 * 问题详情页
 */
public class ServerQuestionDetailActivity extends BaseActivity implements QuestionAnswerView
{

    private ImageButton backButton;
    private ImageView headImage;
    private TextView nameText;
    private TextView timeText;
    private ImageView vipIcon;
    private TextView contentText;
    private TextView typeText;

    private Button replyButton;
    private RecyclerView answerList;
    private LinearLayout answerLayout;
    /**
     * Handed to the adapter in initData and afterwards changed only in place (clear, addAll,
     * remove), each time followed by notifyDataSetChanged.
     */
    private ArrayList<QuestionAnswer> answers = new ArrayList<>();
    /**
     * Read from the questionId extra, 0 if absent; used for every answer load and passed on to the
     * reply page.
     */
    private int questionId;
    private SpUtils prefs;
    private QuestionAnswerPresenter presenter;
    private QuestionAnswerAdapter adapter;

    // 回答操作弹窗
    private PopupWindow actionPopup;
    /**
     * Index into answers of the answer last tapped; it is -1 until the first tap and is never
     * reset, and deleteSelectedAnswer does nothing while it is negative.
     */
    private int selectedIndex = -1;

    /**
     * 设置Activity 透明度
     *
     * @param alpha 0.0f-1.0f
     */
    private void setWindowAlpha(float alpha)
    {
        // Changes the alpha of the activity's own window, not the popup's, so a value below 1 dims
        // the page behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews()
    {
        backButton = findViewById(R.id.back_btn);
        headImage = findViewById(R.id.iv_head_image);
        nameText = findViewById(R.id.tv_name);
        timeText = findViewById(R.id.tv_time);
        contentText = findViewById(R.id.tv_problems_content);
        answerList = findViewById(R.id.rv_answer_list);
        replyButton = findViewById(R.id.submit_btn);
        vipIcon = findViewById(R.id.iv_vip);
        typeText = findViewById(R.id.tv_problems_type);
        answerLayout = findViewById(R.id.ll_answer);

    }

    /**
     * Builds the action popup once, and every showActionPopup call reuses it, so initData runs
     * this before any answer can be tapped.
     */
    private void initActionPopup()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.list_item_option_popup, null);
        RecyclerView radioListView = view.findViewById(R.id.refresh_recyclerview);
        actionPopup = new PopupWindow(this);

        //设置内容
        actionPopup.setContentView(view);
        //设置背景
        actionPopup.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        //响应弹窗外面的点击事件
        actionPopup.setOutsideTouchable(true);
        //获取焦点
        actionPopup.setFocusable(true);
        //设置弹窗大小
        actionPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        actionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Whatever closes the popup ends here, so the 0.6 dimming from showActionPopup is undone.
        actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                setWindowAlpha(1.0f);
            }
        });

        View cancleButton = view.findViewById(R.id.select_cancel_btn);
        View copyButton = view.findViewById(R.id.select_copy_btn);
        // The view with id reply_btn serves as the delete action.
        View deleteButton = view.findViewById(R.id.reply_btn);

        cancleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                actionPopup.dismiss();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                actionPopup.dismiss();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                deleteSelectedAnswer();
                actionPopup.dismiss();
            }
        });
    }

    private void showActionPopup()
    {
        // Centred on the window that holds the answer list, after which the page behind is dimmed
        // to 0.6.
        actionPopup.showAtLocation(answerList, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.6f);
    }

    private void openReplyPage()
    {
        // Request code 0 is what onActivityResult checks before it reloads the answers after a
        // reply.
        Intent intent = new Intent(this, ServerQuestionReplyActivity.class);
        intent.putExtra("questionId", questionId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showLoading()
    {
        // Shows a short toast and clears the loading indicator that was started in initData or
        // deleteSelectedAnswer; no loading view is shown here.
        ToastUtils.showShortToast("\u6682\u65e0\u65b0\u56de\u590d");
        hideLoading2();
    }

    @Override
    public void hideLoading()
    {
        hideLoading2();
        // The answer section becomes visible only through this callback; showAnswers does not
        // change its visibility.
        answerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty()
    {
        hideLoading2();
        // Removes the answer at selectedIndex, the one chosen through the popup, so it relies on a
        // tap having set an index that lies within answers.
        answers.remove(selectedIndex);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAnswers(ArrayList<QuestionAnswer> answerList)
    {
        hideLoading2();
        // Replaces the whole list on each load, so a reload after a reply shows the server's
        // current answers without duplicates.
        answers.clear();
        answers.addAll(answerList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 and RESULT_OK match openReplyPage and the reply page's successful submit; leaving that
        // page with back gives no reload.
        if (requestCode == 0 && resultCode == RESULT_OK)
        {
            presenter.loadAnswerDetail(questionId);
        }
    }

    /**
     * 设置监听
     */
    @Override
    protected void initListeners()
    {
        // adapter must already exist, which initData ensures; answerPosition indexes answers, and
        // imagePosition picks the image to open first among that answer's links.
        adapter.setImageListener(new QuestionAnswerAdapter.OnImageClickListener()
        {
            @Override
            public void onImageClick(int answerPosition, int imagePosition)
            {
                QuestionAnswer answer = answers.get(answerPosition);
                Intent intent = new Intent(ServerQuestionDetailActivity.this, PhotoBrowseActivity.class);
                intent.putExtra("list", answer.getImgLinks());
                intent.putExtra("position", imagePosition);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if (v == backButton)
        {
            finish();
        }
        else if (v == replyButton)
        {
            openReplyPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 获取数据并设置控件
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    protected void initData()
    {
        Intent intent = getIntent();
        // Every header value comes from the launching intent; absent extras give null strings and
        // 0 numbers, so a missing creatTime is formatted as the epoch and a missing isVip hides
        // the badge.
        questionId = intent.getIntExtra("questionId", 0);
        String headImg = intent.getStringExtra("headImage");
        String studentName = intent.getStringExtra("studentName");
        long creatTime = intent.getLongExtra("creatTime", 0);
        String question = intent.getStringExtra("question");
        String type = intent.getStringExtra("type");
        int isVip = intent.getIntExtra("isVip", 0);

        prefs = new SpUtils(this);

        // 设置头像
        Glide.with(this).load(headImg).placeholder(R.drawable.user_default_head_pic).transform(new CircleCropTransform(this)).into(headImage);
        // 设置姓名
        nameText.setText(studentName);
        // 设置时间
        Date date = new Date(creatTime);
        // Uses the device's default time zone and locale, with 24-hour hours.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        timeText.setText(format.format(date));

        // 显示类别
        if (!TextUtils.isEmpty(type))
        {
            // A null or empty type hides the label instead of leaving it blank.
            typeText.setText(type);
        }
        else
        {
            typeText.setVisibility(View.GONE);
        }

        // VIP图标显示
        if (isVip == 1)
        {
            // Only the exact value 1 shows the badge; the default 0 and any other value hide it.
            vipIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            vipIcon.setVisibility(View.GONE);
        }

        // 问题正文
        SpannableString spannableString = new SpannableString("  " + question);//开头空两格，第一格放图标
        // Two spaces are prepended and the icon span covers only index 0, so for the question
        // "Why?" the text reads icon, space, "Why?"; a null question is concatenated as the text
        // "null".
        ImageSpan imageSpan = new ImageSpan(this, R.drawable.question_icon, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);

        String isTeacher = intent.getStringExtra("isTeacher");
        String userType = prefs.getString("USER_TYPE", "vistor");
        // Only the user type "expert" reveals the reply button; for any other value, including the
        // default "vistor", its visibility stays as the layout sets it.
        if (TextUtils.equals(userType, "expert"))
        {
            replyButton.setVisibility(View.VISIBLE);
        }

        initActionPopup();

        // The stored user id and the asker's name go to the adapter along with the answers list.
        int userId = prefs.getInt("USER_ID");
        // 设置回答列表
        answerList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionAnswerAdapter(this, answers, studentName, userId);
        answerList.setAdapter(adapter);

        adapter.setAnswerListener(new QuestionAnswerAdapter.OnAnswerClickListener()
        {
            @Override
            public void onAnswerClick(int index)
            {
                // Stored before the popup opens so that a later tap on delete knows which answer
                // to act on.
                selectedIndex = index;
                showActionPopup();
            }
        });

        // 获取数据
        presenter = new QuestionAnswerPresenter(this, this);
        // The indicator starts after the request is issued; showAnswers, showLoading and
        // hideLoading each clear it.
        presenter.loadAnswerDetail(questionId);
        showLoading2();
    }

    /**
     * 设置布局
     */
    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_server_question_detail);
        MyApplication.getInstance().addActivity(this);
    }

    private void deleteSelectedAnswer()
    {
        // Skips the delete if no answer was tapped; otherwise the current user id and the answer's
        // id go to presenter.loadAnswers, and the list entry stays until showEmpty removes it.
        if (selectedIndex >= 0)
        {
            int userId = prefs.getInt("USER_ID");
            presenter.loadAnswers(userId, answers.get(selectedIndex).getId());
            showLoading2();
        }
    }
}
