/*
 * Lists questions in one of two modes chosen by the "type" extra. "ask" shows the user's own
 * questions in a single request, and any other value shows the "答疑解惑" list page by page.
 * QuestionPresenter does the loading and answers through the QuestionView callbacks, which append
 * to the questions list shared with QuestionAdapter. The adapter's end-of-list callback drives
 * paging, and the hasLoaded and isLoading flags keep at most one page request outstanding. Tapping
 * a question opens its detail screen, or the login screen when the stored user id is not positive.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ServerQuestion;

import java.util.ArrayList;
import java.util.List;

import app.adapter.QuestionAdapter;
import presenter.QuestionPresenter;
import util.SpUtils;
import view.QuestionView;

public class MyQuestionActivity extends BaseActivity implements QuestionView {
    private ImageButton backButton;
    private TextView titleView;
    private RecyclerView questionRecyclerView;
    private LinearLayout networkErrorLayout;
    private LinearLayout emptyLayout;

    private QuestionPresenter questionPresenter;
    private QuestionAdapter questionAdapter;
    private SpUtils userPrefs;

    private String questionType;//我的提问或者答疑解惑

    private ArrayList<ServerQuestion> questions;
    /**
     * Pages start at 1 and advance only in onReachEnd.
     */
    private int currentPage=1;//当前页码
    private boolean hasLoaded;//第一页数据是否加载完成
    private boolean isLoading;//是否正在加载数据

    @Override
    public void initViews() {
        backButton=findViewById(R.id.ib_question_back);
        titleView=findViewById(R.id.tv_question_title);
        questionRecyclerView=findViewById(R.id.rv_question_list);
        emptyLayout=findViewById(R.id.ll_question_empty);
        networkErrorLayout=findViewById(R.id.ll_question_network_error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        userPrefs=new SpUtils(this);
        int userId=userPrefs.getInt("USER_ID");
        String origin=userPrefs.getString("STUDENTS_ORIGIN","广东");
        questions=new ArrayList<>();
        questionAdapter=new QuestionAdapter(this,questions);
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionRecyclerView.setAdapter(questionAdapter);
        questionPresenter=new QuestionPresenter(this,this);

        Intent intent=getIntent();
        questionType=intent.getStringExtra("type");
        if(TextUtils.equals(questionType,"ask")){
            titleView.setText("我的提问");
            questionPresenter.loadQuestion(userId);
            showLoading2();
        }else{
            // The paged mode sets isLoading before the first page arrives, so an early end-of-list
            // callback cannot request page 2 at the same time. The "ask" mode loads once and never
            // pages.
            questionPresenter.queryQuestions(userId,origin,currentPage);
            titleView.setText("答疑解惑");
            isLoading=true;
            showLoading2();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_question);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        questionAdapter.setQuestionClickListener(new QuestionAdapter.OnQuestionClickListener() {
            @Override
            public void onItemClick(int position) {
                if(userPrefs.getInt("USER_ID")<=0){
                    Intent intent=new Intent(MyQuestionActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                }else{
                    ServerQuestion question=questions.get(position);
                    Intent intent=new Intent(MyQuestionActivity.this,ServerQuestionDetailActivity.class);
                    intent.putExtra("questionId",question.getQuestionId());
                    intent.putExtra("headImage",question.getStudentsHeadImage());
                    intent.putExtra("creatTime",question.getCreateTime());
                    intent.putExtra("studentName",question.getStudentsName());
                    intent.putExtra("question",question.getQuestion());
                    // The list mode string is sent as "isTeacher", so the detail screen receives
                    // "ask" or whatever type this screen was opened with.
                    intent.putExtra("isTeacher",questionType);
                    intent.putExtra("type",question.getType());
                    startActivity(intent);
                }
            }
        });
        questionAdapter.setLoadMoreListener(new QuestionAdapter.OnLoadMoreListener() {
            @Override
            public void onReachEnd() {
                //只有答疑解惑列表分页加载
                if(hasLoaded&&!isLoading&&!TextUtils.equals(questionType,"ask")){
                    currentPage+=1;
                    int userId=userPrefs.getInt("USER_ID");
                    String origin=userPrefs.getString("STUDENTS_ORIGIN","广东");
                    questionPresenter.queryQuestions(userId,origin,currentPage);
                    isLoading=true;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        if(view==backButton) finish();
    }

    @Override
    public void showQuestions(List<ServerQuestion> list) {
        hideLoading2();
        hasLoaded=true;
        isLoading=false;
        // Results are appended, not replaced, so each page lands below the earlier ones. The empty
        // view appears only when nothing has loaded at all.
        questions.addAll(list);
        questionAdapter.notifyDataSetChanged();
        if(questions.size()==0) emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        hideLoading2();
        // Clearing hasLoaded stops paging: once a page comes back empty, onReachEnd no longer
        // requests more.
        hasLoaded=false;
        isLoading=false;
        if(questions.size()==0) emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        hideLoading2();
        hasLoaded=false;
        isLoading=false;
        // The error view is shown even when earlier pages are already listed, and hasLoaded is
        // cleared, so paging stops here too.
        networkErrorLayout.setVisibility(View.VISIBLE);
    }
}
