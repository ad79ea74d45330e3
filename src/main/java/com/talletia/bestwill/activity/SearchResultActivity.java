/*
 * Shows a paged list of search results for a keyword passed in the intent, as either universities
 * or majors depending on the "type" extra. initData picks the title and one adapter, initView
 * creates the presenter, and initPresenter asks it for the current page. The presenter answers
 * through showResults, which appends rows and advances page. Each load-more gesture reruns
 * initPresenter with the same type and keyword and the advanced page. Tapping a row opens a detail
 * screen for that university or major.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.SearchInfo;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.MajorSearchAdapter;
import app.adapter.UniversitySearchAdapter;

import java.util.ArrayList;

import presenter.SearchResultPresenter;

import view.SearchResultView;

import util.LayoutInflaters;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 查询结果
 */
public class SearchResultActivity extends NewBaseActivity implements SearchResultView, OnLoadMoreListener {
    @BindView(R.id.rcy)
    RecyclerView mRvList;
    @BindView(R.id.srl)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * "university" selects the university list; any other value, including a missing extra,
     * selects the major list.
     */
    public String searchType;
    public String keyword;
    public MajorSearchAdapter majorAdapter;
    public UniversitySearchAdapter universityAdapter;
    public SearchResultPresenter searchPresenter;
    /**
     * Next page to request; starts at 1 and grows by one after each reply that is not an empty
     * later page.
     */
    public int page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        searchType = intent.getStringExtra("type");
        keyword = intent.getStringExtra("keyword");
        page = 1;
        if (TextUtils.equals(searchType, "university")) {
            mTvTitle.setText("相关院校");
        } else {
            mTvTitle.setText("相关专业");
        }
        mRvList.setLayoutManager(new MyLinearLayoutManager(this));
        // Only one of the two adapters is created, so the other stays null and the null checks in
        // initListener and showResults skip it.
        if (TextUtils.equals(searchType, "university")) {
            universityAdapter = new UniversitySearchAdapter();
            mRvList.setAdapter(universityAdapter);
        } else {
            majorAdapter = new MajorSearchAdapter();
            mRvList.setAdapter(majorAdapter);
        }

    }

    @Override
    public void initListener() {
        // Pull-to-refresh is off; the layout is only used to load further pages.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        // Relies on initData having created the adapter already; a listener is attached only to
        // the one that exists.
        if (universityAdapter != null) {
            universityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                    // The university screen is opened with just the name, while the major screen
                    // below gets the level and the major name.
                    SearchInfo.UniversityBean universityBean = (SearchInfo.UniversityBean) baseAdapter.getItem(position);
                    Intent intent = new Intent(SearchResultActivity.this, UniversityDetailsActivity.class);
                    intent.putExtra("name", universityBean.getName());
                    startActivity(intent);
                }
            });
        }
        if (majorAdapter != null) {
            majorAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                    SearchInfo.MajorBean majorBean = (SearchInfo.MajorBean) baseAdapter.getItem(position);
                    Intent intent = new Intent(SearchResultActivity.this, MajorDetailActivity.class);
                    intent.putExtra("level", majorBean.getLevel());
                    intent.putExtra("majorName", majorBean.getMajorName());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void initPresenter() {
        // Uses the presenter built in initView, so initView must run before this; the page sent is
        // the one showResults last advanced to.
        searchPresenter.searchResults(searchType, keyword, page);
    }

    @Override
    public void initView() {
        searchPresenter = new SearchResultPresenter(this);
    }

    @Override
    public void showResults(ArrayList<SearchInfo.UniversityBean> universityBeans, ArrayList<SearchInfo.MajorBean> majorBeans) {
        // Example: page 1 brought 10 rows and page became 2; a load-more asks for page 2, and an
        // empty list here ends paging without changing page.
        if ((page > 1 && universityBeans != null && universityBeans.size() == 0)
                || (page > 1 && majorBeans != null && majorBeans.size() == 0)) {
            //如果不是第一页,返回数据的size为0,就返回
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // On an empty first page the card layout becomes the empty view, but the data is still
        // passed to addData and page still advances.
        if (universityAdapter != null && page == 1 && (universityBeans == null || universityBeans.size() == 0)) {
            universityAdapter.setEmptyView(LayoutInflaters.inflateCardLayout());
        }
        if (majorAdapter != null && page == 1 && (majorBeans == null || majorBeans.size() == 0)) {
            majorAdapter.setEmptyView(LayoutInflaters.inflateCardLayout());
        }
        if (TextUtils.equals(searchType, "university")) {
            universityAdapter.addData(universityBeans);
        } else {
            majorAdapter.addData(majorBeans);
        }
        page += 1;
    }


    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more state right after the request is sent; showResults marks the end of
        // the data later.
        initPresenter();
        swipeRefreshLayout.finishLoadMore();
    }

}
