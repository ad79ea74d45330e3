/*
 * Shows the scrolling news messages for the user's saved origin and opens a tapped message in
 * DetailsActivity. initData reads the origin from preferences, using a fixed default when none is
 * saved, and asks NewsPresenter for messages. showNewsMessage then sets up the list from the
 * result, and onComplete hides the loading indicator.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.NewsMessage;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.NewsMessageAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;

import presenter.NewsPresenter;

import util.SpUtils;

import view.NewsView;

/**
 * 滚动新闻
 */

public class NewsMessageActivity extends BaseActivity implements NewsView{

    private ImageButton backButton;
    private RecyclerView recyclerView;
    private NewsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);         // umeng统计
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);         // umeng统计
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_news_message);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.imageButton_back);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void initData() {
        SpUtils prefs = new SpUtils(this);
        // The second argument is the default used when no origin has been saved.
        String origin = prefs.getString("STUDENTS_ORIGIN", "广东");
        presenter = new NewsPresenter(this);

        presenter.queryNews(origin);
        showLoading2();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onComplete() {
        hideLoading2();
    }

    @Override
    public void onClick(View view) {
        if(view == backButton){
            this.finish();
        }
    }

    @Override
    public void showNewsMessage(NewsMessage newsMessage) {
        hideLoading2();
        // The list gets its layout manager, divider and adapter only when data arrives, so it
        // shows nothing until then.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(NewsMessageActivity.this));
        recyclerView.addItemDecoration(new DividerItemDecoration(NewsMessageActivity.this, 1));
        NewsMessageAdapter adapter = new NewsMessageAdapter(NewsMessageActivity.this, newsMessage.getMessage());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new NewsMessageAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClick(int position) {
                // The position indexes the same message list that was given to the adapter, so the
                // extras describe the tapped row. The row's content is sent as the title, together
                // with a fixed newsType label and the message id.
                Intent intent = new Intent(NewsMessageActivity.this, DetailsActivity.class);
                intent.putExtra("url", newsMessage.getMessage().get(position).getUrl());
                intent.putExtra("type", "url");
                intent.putExtra("title", newsMessage.getMessage().get(position).getContent());
                intent.putExtra("newsType", "滚动消息");
                intent.putExtra("id", newsMessage.getMessage().get(position).getId());
                startActivity(intent);
            }
        });
    }
}
