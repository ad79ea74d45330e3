/*
 * Lists the questions the signed-in expert has answered, loading them page by page on a worker
 * thread and handing each result to the handler by message code. A pull-to-refresh replaces the
 * list, and a load-more appends to it, using the current count as the offset. Tapping a row opens
 * HasAnswerQuestionDetailsActivity with request code 1, and when that returns RESULT_OK, a status
 * of 1 on the remembered row is reset to 0.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.AnsweredQuestionAdapter;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.QuestionInfo;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class HasAnswerQuestionActivity extends TitleBaseActivity implements RefreshListView.OnLoadMoreListener,
        RefreshListView.OnRefreshListener {

    private RefreshListView listView;

    private AnsweredQuestionAdapter adapter;

    /**
     * Shared by reference with the adapter, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<QuestionInfo> questionList = new ArrayList<QuestionInfo>();

    private LoadingDialog loadingDialog;

    private int pageIndex;

    /**
     * Adapter index of the last tapped row, read in onActivityResult to find the row to update.
     */
    private int clickedPosition;

    /**
     * The last page fetched by the worker thread, read when message 1 arrives.
     */
    private List<QuestionInfo> questions;


    private final int ACTION_REFRESH = 0;

    private final int ACTION_LOAD_MORE = 1;

    private final int ACTION_ERROR = 1;

    /**
     * Message 1 applies the page according to the action in arg1, and 2 reports an error; every
     * message, including the what 0 from the no-network path, ends by stopping the footer, the
     * header and the dialog.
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
                    if (msg.arg1 == ACTION_REFRESH) {
                        questionList.clear();
                    }
                    // 追加
                    questionList.addAll(questions);
                    // An empty total means there are no questions, while an empty page after
                    // earlier ones means there are no more.
                    if (questionList.size() == 0) {
                        ToastUtil.show(HasAnswerQuestionActivity.this, "暂无问题", 1000);
                    } else if (questions != null && questions.size() == 0) {
                        ToastUtil.show(HasAnswerQuestionActivity.this, "无更多问题", 1000);
                    }
                    listView.resetHeader();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    ToastUtil.show(HasAnswerQuestionActivity.this, "数据异常", 1000);
                    break;
            }
            listView.finishLoadMore();
            listView.hideHeader();
            loadingDialog.dismiss();
        }
    });

    /**
     * Uses the loaded count as the offset, so with 15 rows loaded, a load-more asks from 15, while
     * a refresh asks from 0.
     */
    private void loadQuestions(final int action) {
        pageIndex = 0;
        if (action == ACTION_LOAD_MORE) {
            pageIndex = questionList.size();
        }

        if (NetworkUtil2.isNetworkConnected()) {
            NetworkUtil2.showLoadingDialog(loadingDialog, this);
            new Thread() {
                public void run() {
                    try {
                        // Assigns the field off the main thread, then message 1, with the action
                        // in arg1, hands the work to the handler.
                        questions = NetInterface_Expert.getExpertQuestionList(PersonDataInterface.getUserInfo().getId(),0,pageIndex);
                        handler.obtainMessage(1, action, 0).sendToTarget();
                    } catch (HttpException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }

                }
            }.start();
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadQuestions(ACTION_REFRESH);
                }
            });
            ToastUtil.show(HasAnswerQuestionActivity.this, getString(R.string.networ_unable), 1000);
            // Message 0 matches no case, so it only stops the refresh UI and the dialog.
            handler.sendEmptyMessage(ACTION_REFRESH);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_get_question);
        setTitleText("已答复问题");
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("HasAnswerQuestionActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("HasAnswerQuestionActivity");
    }


    private void initData() {
        loadingDialog = new LoadingDialog(this);
        loadQuestions(ACTION_REFRESH);
    }


    private void initViews() {
        adapter = new AnsweredQuestionAdapter(questionList, this);
        listView = (RefreshListView) findViewById(R.id.lv_content);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.showRefreshing();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the header views, so with one header, a tap at position
                // 3 is list index 2.
                int adapterPosition = position - listView.getHeaderViewsCount();
                Intent intent = new Intent(HasAnswerQuestionActivity.this, HasAnswerQuestionDetailsActivity.class);
                intent.putExtra("data", questionList.get(adapterPosition));
                intent.putExtra("type", "expert");
                intent.putExtra("from", 1);
                clickedPosition = adapterPosition;
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadQuestions(ACTION_REFRESH);
    }

    @Override
    public void onBack() {
        this.finish();
    }

    @Override
    public void onLoadMore() {
        loadQuestions(ACTION_LOAD_MORE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1 counts; it clears a status of 1 on the tapped row
        // and redraws.
        if(resultCode == RESULT_OK && requestCode == 1){
            if(questionList.get(clickedPosition).getStatus() == 1){
                questionList.get(clickedPosition).setStatus(0);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
