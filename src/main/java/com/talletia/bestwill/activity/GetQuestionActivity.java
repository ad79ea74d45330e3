/*
 * Lists the questions sent to the current user as an expert, with pull-to-refresh and load-more
 * paging by offset. Each load runs on a new thread, stores the batch in newQuestions and posts a
 * message: 1 with the mode on success, 2 on a request error, 0 when there is no network. The
 * handler merges a successful batch into questions, the adapter's list, and every message stops
 * the indicators and closes the dialog. Tapping a row opens its detail screen, and an OK result
 * clears that row's unread flag locally.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.QuestionAdapter;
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

public class GetQuestionActivity extends TitleBaseActivity implements RefreshListView.OnLoadMoreListener, RefreshListView.OnRefreshListener {
    private RefreshListView listView;
    private QuestionAdapter adapter;
    private List<QuestionInfo> questions = new ArrayList<QuestionInfo>();
    /**
     * Latest batch, written by the loader thread and read by the handler on message 1.
     */
    private List<QuestionInfo> newQuestions;
    private LoadingDialog loadingDialog;
    /**
     * Offset of the request in flight: 0 for a reset, the current row count for an append.
     */
    private int offset;
    /**
     * List index of the row last opened, used to clear its unread flag on return.
     */
    private int clickedPosition;
    private final int modeReset = 0;
    private final int modeAppend = 1;
    private final int detailRequestCode = 1;

    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
            // Every message reaches the cleanup after the switch, including 0, which has no case
            // body.
            switch (msg.what) {
                case 2://数据异常
                    ToastUtil.show(GetQuestionActivity.this, "数据异常", 1000);
                    break;
                case 0:

                    break;
                case 1://数据访问正常
                    // arg1 carries the load mode; reset clears the list before the new batch is
                    // added.
                    if (msg.arg1 == modeReset) {//刷新

                        questions.clear();
                    }
                    questions.addAll(newQuestions);
                    // An empty list after merging shows the no-questions toast; otherwise an empty
                    // batch means paging reached the end, e.g. 15 rows plus an empty append batch
                    // gives the no-more toast.
                    if(questions.size()==0) {//如果专家问题列表没有问题的话提示暂时没问题
                        ToastUtil.show(GetQuestionActivity.this, "暂无问题", 1000);
                    }else if(newQuestions!=null && newQuestions.size()==0) {
                        ToastUtil.show(GetQuestionActivity.this, "无更多问题", 1000);
                    }
                    listView.resetHeader();
                    adapter.notifyDataSetChanged();
                    break;
            }
            listView.finishLoadMore();//完成上拉加载
            listView.hideHeader();    //完成下拉刷新
            loadingDialog.dismiss();

        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });

    private void loadQuestions(final int mode) {
        // The offset is set before the network check; e.g. 15 loaded rows make an append request
        // start at 15.
        offset = 0;
        if (mode == modeAppend) {
            offset = questions.size();
        }
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(loadingDialog, this);
        }else {//没有网络的时候显示空view
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadQuestions(modeReset);
                }
            });
            ToastUtil.show(GetQuestionActivity.this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
            return;
        }

        new Thread() {
            @Override
            public void run() {

                try {
                    newQuestions = NetInterface_Expert.getExpertQuestionList(PersonDataInterface.getUserInfo().getId(), 2, offset);
                    // The batch is stored in the shared field before the message is sent, so the
                    // handler finds it when it runs.
                    handler.obtainMessage(1, mode, 0).sendToTarget();
                } catch (HttpException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_get_question);
        setTitleText("自由问题");
        loadingDialog = new LoadingDialog(this);
        // The first load starts before the views are bound; showRefreshing in initViews displays
        // its progress.
        loadQuestions(modeReset);
        initViews();
    }


    private void initViews() {
        adapter = new QuestionAdapter(questions, this);
        listView = (RefreshListView) findViewById(R.id.lv_content);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.showRefreshing();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // Row positions include header views, so the header
                                                // count is subtracted to index questions.
                                                position = position - listView.getHeaderViewsCount();

                                                Intent intent = new Intent(GetQuestionActivity.this,
                                                        GetQuestionDetailActivity.class);
                                                // The detail screen receives the question id, the
                                                // question itself, a type tag and origin 1.
                                                intent.putExtra("id", questions.get(position).getQuestionId());
                                                intent.putExtra("data", questions.get(position));
                                                intent.putExtra("type", "expter");
                                                intent.putExtra("from", 1);
                                                clickedPosition = position;
                                                startActivityForResult(intent, detailRequestCode);

                                            }

                                        }
        );
    }


    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onRefresh() {
        loadQuestions(modeReset);
    }

    @Override
    public void onLoadMore() {
        loadQuestions(modeAppend);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the detail request clears the unread flag, and only when it was 1;
        // the list is then redrawn.
        if (resultCode==RESULT_OK) {
            //从详情页返回后，将此问题的未读标记清零
            if (requestCode == detailRequestCode && questions.get(clickedPosition).getUnread() == 1) {
                questions.get(clickedPosition).setUnread(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so it does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause so analytics count visible
        // time.
        com.umeng.analytics.MobclickAgent.onResume(GetQuestionActivity.this);
        com.umeng.analytics.MobclickAgent.onPageStart("GetQuestionActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(GetQuestionActivity.this);
        com.umeng.analytics.MobclickAgent.onPageEnd("GetQuestionActivity");
    }
}
