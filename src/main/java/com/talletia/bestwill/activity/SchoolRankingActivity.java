/*
 * Shows a university ranking for one fixed category, loaded page by page into a SmartRefreshLayout
 * with pull-to-refresh off and load-more on. Views are injected through ButterKnife.
 * LeaderBoardPresenter fetches a page in initPresenter, and showLeaderBoards appends that page and
 * moves pageNum forward. Tapping a row opens UniversityDetailsActivity with that university's
 * name.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.LeaderBoardsList;

import view.LeaderBoardView;
import presenter.LeaderBoardPresenter;
import adapter.UniversityAdapter3;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SchoolRankingActivity extends NewBaseActivity implements LeaderBoardView, OnLoadMoreListener {

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;

    public UniversityAdapter3 adapter;
    public LeaderBoardPresenter presenter;
    /**
     * Next page to request; showLeaderBoards increments it after every response, empty or not.
     */
    public int pageNum = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_keep_ranking;
    }

    @Override
    public void initView() {
        // initPresenter calls this presenter, so this method must run before it.
        presenter = new LeaderBoardPresenter(this);
    }

    @Override
    public void initData() {
        tv_titlename.setText("保研率");
        adapter = new UniversityAdapter3();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        // With refresh disabled, further pages are fetched only through load-more, which calls
        // onLoadMore.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // The cast holds because showLeaderBoards is the only place that adds data, and it
                // adds only LeaderBoardsList items.
                LeaderBoardsList leaderBoardsList = (LeaderBoardsList) baseAdapter.getItem(position);
                Intent intent = new Intent(SchoolRankingActivity.this, UniversityDetailsActivity.class);
                intent.putExtra("name", leaderBoardsList.getUniversityName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter.loadLeaderBoards(pageNum,"保研率");
    }

    @OnClick({R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void showLeaderBoards(ArrayList<LeaderBoardsList> leaderBoardsLists) {
        // Page 1 replaces existing rows and re-arms load-more. For example, a first response with
        // pageNum 1 is cleared in, appended and leaves pageNum at 2 for the next load-more.
        if(pageNum == 1){
            adapter.getData().clear();
            swipeRefreshLayout.resetNoMoreData();
        }
        // An empty page after the first makes the footer show that no more data exists.
        if (pageNum>1 && leaderBoardsLists.size()==0){
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.addData(leaderBoardsLists);
        pageNum++;
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initPresenter();
        // The footer is closed right after the request is sent, not when showLeaderBoards later
        // receives the page.
        swipeRefreshLayout.finishLoadMore();
    }
}
