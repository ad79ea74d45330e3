/*
 * Shows questions page by page in a pull-to-refresh list. QuestionPresenter2 fetches the page for
 * pageIndex and studentsOrigin and calls onQuestionsLoaded, which fills the adapter and moves to
 * the next page. Pulling down resets to page 1 and turns load-more back on, while onLoadFinished
 * turns it off. Tapping a question opens its detail for a logged-in user, or the not-logged-in
 * screen otherwise. initView must create the presenter before initPresenter, and initData must
 * create the adapter before initListener.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.QuestionInfo;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import java.util.ArrayList;

import adapter.QuestionAdapter;
import presenter.QuestionPresenter2;
import view.QuestionView2;

public class AskQuestionActivity extends NewBaseActivity implements QuestionView2, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.mRvQuestion)
    RecyclerView mRvQuestion;
    @BindView(R.id.mSrlRefresh)
    SmartRefreshLayout mSrlRefresh;

    //页码
    public int pageIndex;

    public QuestionAdapter questionAdapter;
    public QuestionPresenter2 presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_askquestion2;
    }

    @Override
    public void initData() {
        pageIndex = 1;
        tv_titlename.setText("看问题");
        questionAdapter = new QuestionAdapter();
        mRvQuestion.setLayoutManager(new MyLinearLayoutManager(this));
        mRvQuestion.setAdapter(questionAdapter);

    }

    @Override
    public void initListener() {
        mSrlRefresh.setOnRefreshListener(this);
        mSrlRefresh.setOnLoadMoreListener(this);

        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A userId of 0 or below counts as not logged in.
                if (userId <= 0) {
                    Intent intentNotLogin = new Intent(AskQuestionActivity.this, NotLoginActivity.class);
                    startActivity(intentNotLogin);
                } else {
                    // Seven fields of the tapped question are passed to the detail screen as
                    // extras.
                    QuestionInfo questionInfo = (QuestionInfo) adapter.getItem(position);
                    Intent intent = new Intent(AskQuestionActivity.this, ServerQuestionDetailActivity.class);
                    intent.putExtra("questionId", questionInfo.getQuestionId());
                    intent.putExtra("headImage", questionInfo.getStudentsHeadImage());
                    intent.putExtra("studentName", questionInfo.getStudentsName());
                    intent.putExtra("creatTime", questionInfo.getCreateTime());
                    intent.putExtra("question", questionInfo.getQuestion());
                    intent.putExtra("isVip", questionInfo.getIsVip());
                    intent.putExtra("type", questionInfo.getType());
                    startActivity(intent);
                }
            }
        });
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter.searchQuestions(pageIndex, studentsOrigin);
    }

    @Override
    public void initView() {
        presenter = new QuestionPresenter2(this);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadFinished() {
        // Turns load-more off; onRefresh turns it back on.
        mSrlRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onQuestionsLoaded(ArrayList<QuestionInfo> questionInfos) {
        // Page 1 replaces the list and later pages are appended. After a refresh pageIndex is 1,
        // so the old rows are cleared, and once the page loads pageIndex becomes 2 for the next
        // load-more.
        if (pageIndex == 1) {
            questionAdapter.getData().clear();
        }
        questionAdapter.addData(questionInfos);
        pageIndex++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;//下拉刷新下标重置
        // Load-more is turned back on, since an earlier onLoadFinished may have turned it off.
        mSrlRefresh.setEnableLoadMore(true);
        initPresenter();
        // The spinner closes as soon as the request is sent; the rows arrive later through
        // onQuestionsLoaded.
        mSrlRefresh.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current pageIndex, which the last successful load has already moved
        // forward.
        initPresenter();
        mSrlRefresh.finishLoadMore();
    }
}
