/*
 * Shows a pull-to-refresh list of unanswered questions that can also load more at its end.
 * onCreate starts a first load in refresh mode and then wires the RefreshListView, whose refresh
 * and load-more callbacks call loadQuestions with the matching mode. loadQuestions stores the
 * offset in loadedCount and starts LoadQuestionsThread, or shows a toast and sends message 0 to
 * handler when offline. questionList is the list handed to the adapter and measured for load-more
 * offsets. A RESULT_OK return under request code 3 reloads from the start.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.QuestionAdapter;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 未答复问题列表
 */
public class NoAnswerQuestionActivity extends TitleBaseActivity implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener{
    /*数据来源：从服务器获取的问题数据*/
    List<QuestionInfo> unansweredQuestions;
    /**
     * Assigned in initListView, so it stays null until onCreate has called it.
     */
    com.talletia.bestwill.view.RefreshListView listView;
    /*数据源*/
    List<QuestionInfo> questionList = new ArrayList<>();
    /*适配器*/
    QuestionAdapter adapter;
    /*加载进度对话框*/
    LoadingDialog loadingDialog;
    /*视图下拉刷新模式标志*/
    private final int refreshMode = 0;
    /*视图加载更多模式标志*/
    private final int loadMoreMode = 1;
    /*加载问题的起始位置*/
    int loadedCount;
    /*打开问题详情页的请求码*/
    private final int requestCode = 3;

    /**
     * 初始化页面：设置布局与标题，加载问题数据并初始化列表视图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_no_answer_question);
        setTitleText("未答复问题");
        loadingDialog = new LoadingDialog(this);
        loadQuestions(refreshMode);
        initListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog!= null){
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载问题数据列表
     * 刷新时从头加载，加载更多时从已加载的数目之后继续加载
     */
    private void loadQuestions(int mode){
        // Offset example: with 20 questions shown, a refresh asks from 0 and a load-more asks from
        // 20.
        loadedCount = 0;
        if(mode == loadMoreMode){
            loadedCount = questionList.size();
        }
        // Offline, no thread starts; message 0 goes to handler instead, through the same callback
        // used for loads.
        if(NetworkUtil2.isNetworkAvailable()){
            NetworkUtil2.showLoading(loadingDialog, this);
            new LoadQuestionsThread(this, mode).start();
        }else{
            ToastUtil.show(NoAnswerQuestionActivity.this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 初始化ListView
     */
    private void initListView(){
        // The adapter is given questionList, the same list whose size sets the load-more offset.
        adapter = new QuestionAdapter(questionList, NoAnswerQuestionActivity.this);
        listView = (RefreshListView) findViewById(R.id.lv_content);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        // Shows the refreshing state while the load started earlier in onCreate runs.
        listView.showRefreshing();
        listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QuestionClickListener(this));
    }

    /**
     * Field initializers run before onCreate, so handler already exists when the first
     * loadQuestions may send to it.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new QuestionMessageCallback(this));

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onRefresh() {
        loadQuestions(refreshMode);
    }

    @Override
    public void onLoadMore() {
        loadQuestions(loadMoreMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so this.requestCode is the field value 3; both
        // conditions must hold to reload.
        if (resultCode == RESULT_OK){
            if (requestCode == this.requestCode){
                loadQuestions(refreshMode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session and page tracking, paired with the matching calls in onPause.
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("NoAnswerQuestionActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("NoAnswerQuestionActivity");
    }
}
