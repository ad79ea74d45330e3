/*
 * Shows forum inbox messages in a RefreshListView backed by dataList, with a 清空 button in the
 * title bar that empties the list. onCreate creates the loading dialog and shows it, then builds
 * the views. onDestroy closes the dialog.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.NewsAdapter;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛消息界面
 */
public class ForumNewsActivity extends TitleBaseActivity {

    private TextView clearButton;
    private RefreshListView listView;
    private LoadingDialog loadingDialog;

    /**
     * The list instance is shared with NewsAdapter, so it is only cleared in place.
     */
    private List<Object> dataList = new ArrayList<Object>();
    private NewsAdapter adapter;

    private void showLoading() {
        NetworkUtil2.showLoadingDialog(loadingDialog, this);
    }

    private void initViews() {
        // The title bar's tv_more view is made visible and used as the clear button.
        clearButton = (TextView) findViewById(R.id.tv_more);
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setText("清空");
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears only the local list and redraws; no request is made.
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
        });
        adapter = new NewsAdapter(ForumNewsActivity.this, dataList);
        listView = (RefreshListView) findViewById(R.id.forumNew_listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onBack() {
        // Closes without setting a result.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_forum_news);
        setTitleText("站内消息");
        // The dialog must exist before showLoading passes it to NetworkUtil2.
        loadingDialog = new LoadingDialog(ForumNewsActivity.this);
        showLoading();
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
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("ForumNewsActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("ForumNewsActivity");
    }
}
