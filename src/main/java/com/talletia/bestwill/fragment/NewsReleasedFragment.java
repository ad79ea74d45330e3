/*
 * Shows a paged list of released news for one news type and opens an item's link in
 * ShareDetailsActivity. initView reads the type from the "NewsTypeListData" argument and the
 * origin from stored preferences. requestData passes origin, type and page to NewsModel. The
 * result comes back in showList, which replaces the list on page 1 and appends on later pages.
 * Refresh and load-more only change page and then call requestData.
 */
package com.talletia.bestwill.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.bean.NewsReleasedList;
import com.talletia.bestwill.bean.NewsReleasedListData;
import com.talletia.bestwill.bean.NewsTypeListData;

import adapter.NewsAdapter;

import app.AppContextHolder;

import base.BaseListFragment;

import presenter.NewsModel;

import util.LayoutInflaters;

import util.StringUtils;
import util.SpUtils;

import view.NewsView2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 投放的消息
 */
public class NewsReleasedFragment extends BaseListFragment implements NewsView2, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    @BindView(R.id.rvy)
    RecyclerView rvy;

    public NewsTypeListData newsTypeData;
    public NewsAdapter adapter;
    public NewsModel presenter;
    /**
     * Origin read through SpUtils under "STUDENTS_ORIGIN", falling back to "广东" when nothing is
     * stored.
     */
    public String origin;
    /**
     * Page last requested. showList uses it to tell a fresh list from an appended one.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView() {
        adapter = new NewsAdapter();
        rvy.setLayoutManager(new LinearLayoutManager(getContext()));
        rvy.setAdapter(adapter);
        origin = new SpUtils(getContext()).getString("STUDENTS_ORIGIN", "广东");
        newsTypeData = (NewsTypeListData) getArguments().getSerializable("NewsTypeListData");
        srl_refresh.setOnLoadMoreListener(this);
        srl_refresh.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View v, int position) {
                // A null row or a row with a blank link does nothing when tapped.
                NewsReleasedListData data = (NewsReleasedListData) baseAdapter.getData().get(position);
                if (data != null && !StringUtils.isBlank(data.getLinkUrl())) {
                    // The presenter's deleteNews is called with the item's id first. The item
                    // stays in this list and is still opened.
                    presenter.deleteNews(data.getNewsId());
                    Intent intent = new Intent();
                    intent.putExtra("url", data.getLinkUrl());
                    intent.putExtra("type", "url");
                    intent.putExtra("title", data.getTitle());
                    intent.putExtra("text", data.getDescripe());
                    intent.putExtra("imageUrl", data.getPicUrl());
                    intent.putExtra("newsId", String.valueOf(data.getNewsId()));
                    intent.putExtra("newsType", data.getNewsType());
                    // The activity is started from the application context rather than an
                    // Activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(AppContextHolder.get(), ShareDetailsActivity.class);
                    AppContextHolder.get().startActivity(intent);
                    // The read count is raised only in the local item, and only this row is
                    // redrawn.
                    data.setReadNumber(data.getReadNumber() + 1);
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void loadData() {
        requestData();
    }

    @Override
    public void initPresenter() {
        presenter = new NewsModel(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestData();
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.finishRefresh();

    }

    @Override
    public void showList(NewsReleasedList list) {
        if (page == 1) {
            srl_refresh.resetNoMoreData();
            // On page 1 the old rows are dropped and the no-more-data state is reset. An empty
            // first page shows the card empty view.
            adapter.getData().clear();
            if (list.getData().size() == 0) {
                adapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }
        // An empty later page marks the end of data, for example page 4 returning nothing after
        // three filled pages.
        if (page > 1 && list.getData().size() == 0) {
            srl_refresh.finishLoadMoreWithNoMoreData();
        }
        adapter.addData(list.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before requesting so that showList appends. finishLoadMore is called at
        // once, not when the data arrives.
        page++;
        requestData();
        srl_refresh.finishLoadMore();
    }

    public final void requestData() {
        // Without the type argument no request is made, and the list keeps whatever it already
        // shows.
        if (newsTypeData != null) {
            presenter.loadNewsReleased(origin, newsTypeData.getType(), page);
        }
    }
}
