/*
 * Shows a paged list of special-topic news, filtered by module, category name and the student's
 * home province from preferences, and opens a tapped item in ShareDetailsActivity.
 * SpecialNewsPresenter loads page 1 in initData and loads further pages when the adapter reports
 * its last item. The loading and hasMore flags, set by the view callbacks, keep this screen to one
 * request at a time and stop paging after an empty or final result.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SpecialNewsAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.SpecialNews;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import presenter.SpecialNewsPresenter;

import java.util.ArrayList;

import util.SpUtils;

import view.SpecialNewsView;

/**
 * @Decription 专题资讯列表
 */
public class SpecialNewsActivity extends BaseActivity implements SpecialNewsView {

    private ImageButton backButton;/*返回按钮*/
    private TextView titleView;/*标题栏标题*/
    private RecyclerView newsRecycler;/*资讯列表*/
    private SpecialNewsAdapter adapter;
    private SpecialNewsPresenter newsLoader;
    private String module;/*模块标志*/
    private String className;/*类别名称，同时作为标题*/
    private String origin;/*生源省份*/
    /**
     * Starts at 1 and is raised before each next-page request; for example, after page 1 the next
     * request asks for page 2.
     */
    private int page;/*当前页数*/
    private ArrayList<SpecialNews> newsList;/*资讯列表数据*/
    /**
     * True from a request until a presenter callback arrives; it blocks further last-item requests
     * in the meantime.
     */
    private boolean loading = false;
    private boolean hasMore = true;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.frame_activity_back);
        titleView = findViewById(R.id.frame_activity_title);
        newsRecycler = findViewById(R.id.recycler_special_news);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialNewsActivity.this.onClick(view);
            }
        });
        // adapter is created in initData, so this needs initData to have run first.
        adapter.setListener(new SpecialNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(SpecialNewsActivity.this, ShareDetailsActivity.class);
                intent.putExtra("type","url");
                intent.putExtra("title",newsList.get(position).getTitle());
                intent.putExtra("url",newsList.get(position).getLinkUrl());
                // Module and item id are concatenated; for example module "A" and id 12 give
                // "A12". No newsType extra is sent, so ShareDetailsActivity skips its collect
                // request.
                intent.putExtra("newsId",module+newsList.get(position).getId());
                intent.putExtra("text",newsList.get(position).getDescription());
                startActivity(intent);
            }
        });
        adapter.setLastItemListener(new SpecialNewsAdapter.OnLastItemListener() {
            @Override
            public void onLastItem() {
                if (hasMore && !loading) {
                    requestNextPage();
                }
            }
        });

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_professional_data);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        module = intent.getStringExtra("module");
        className = intent.getStringExtra("className");
        titleView.setText(className);
        newsList = new ArrayList<SpecialNews>();
        page = 1;
        SpUtils utils=new SpUtils(this);
        origin = utils.getString("STUDENTS_ORIGIN", "广东");
        adapter = new SpecialNewsAdapter(this, newsList);
        newsRecycler.setAdapter(adapter);
        newsRecycler.setLayoutManager(new MyLinearLayoutManager(this));
        // 1 is DividerItemDecoration.VERTICAL, which draws dividers between rows.
        newsRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        newsLoader = new SpecialNewsPresenter(this, this);
        // The first page uses loadSpecialNews; later pages use loadSpecialPage.
        newsLoader.loadSpecialNews(page, origin, module, className);
        loading = true;
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    @Override
    public void showSpecialNews(ArrayList<SpecialNews> newsList) {
        loading = false;
        hasMore = true;
        this.newsList.addAll(newsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendSpecialNews(ArrayList<SpecialNews> newsList) {
        loading = false;
        hasMore = true;
        this.newsList.clear();
        this.newsList.addAll(newsList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both this and showEmpty end paging; only a later successful result sets hasMore to true
     * again.
     */
    @Override
    public void hideLoading() {
        loading = false;
        hasMore = false;
    }

    @Override
    public void showEmpty() {
        loading = false;
        hasMore = false;
    }

    private void requestNextPage() {
        page += 1;
        newsLoader.loadSpecialPage(page, origin, module, className);
        loading = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
