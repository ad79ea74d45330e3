/*
 * Shows paginated university recommendations for a RecommendUniversityRequest taken from the
 * launching intent. It reloads through RecommendPresenter when the name box changes, on
 * pull-to-refresh, on load-more and after permission events. The field page holds the next page to
 * request: resets set it to 1 and onDataLoaded advances it, so onLoadMore just sends the current
 * value. Tapping a row's attention button stores the university in selectedUniversityName and asks
 * FavoritePresenter to add or remove it. showLoading sets that row's attention flag to 1 and
 * showError sets it to 0. The activity registers with EventBus in initData and unregisters in
 * onDestroy, receiving attention and permission events in between.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.RecommendUniversitysData;
import com.talletia.bestwill.bean.RecommendUniversitysList;
import com.talletia.bestwill.requestbody.RecommendUniversityRequest;

import adapter.RecommendUniversityAdapter;

import app.AppContextHolder;

import event.AttentionStatusEvent;
import event.PermissionEvent;

import observer.EventListener;
import org.greenrobot.eventbus.EventBus;

import presenter.FavoritePresenter;
import presenter.RecommendPresenter;

import util.LayoutInflaters;
import util.Navigator;

import view.SimpleActionView;
import view.UniversityView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SearchProbabilityTestActivity extends NewBaseActivity implements UniversityView, OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener, SimpleActionView, EventListener {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Each edit to this box reloads page 1, filtered by its trimmed text.
     */
    @BindView(R.id.tv_tips_hint)
    EditText tv_tips_hint;
    /**
     * Banner shown by showVip and hidden on first-page loads, null results and permission events.
     */
    @BindView(R.id.mll_vip)
    LinearLayout mll_vip;

    /**
     * Counts from 1; after a first page of 10 or more rows it holds 2, the page the next load-more
     * requests.
     */
    public int page;
    public RecommendPresenter presenter;

    public RecommendUniversityRequest request;

    public RecommendUniversityAdapter adapter;
    public FavoritePresenter attentionPresenter;

    /**
     * Set on every row child click so showLoading and showError can find the row by name; every
     * row with that name is updated.
     */
    public String selectedUniversityName;

    @Override
    public void initData() {
        page = 1;
        // Null when the extra is absent; the text watcher checks for that, but the other handlers
        // assume it is present.
        request = (RecommendUniversityRequest) getIntent().getSerializableExtra("RecommendUniversityRequest");

        adapter = new RecommendUniversityAdapter();
        rcy.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
        rcy.setAdapter(adapter);

        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);

        adapter.setOnItemChildClickListener(this);
        tv_tips_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String relust = editable.toString().trim();
                if (request != null) {
                    // Resetting to page 1 makes onDataLoaded clear the list before the filtered
                    // rows arrive.
                    page = 1;
                    request.setPage(page);
                    request.setUniversityName(relust);
                    presenter.loadRecommend(request);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Re-enables load-more, which a null result turns off.
        srl.setEnableLoadMore(true);
        request.setPage(page);
        presenter.loadRecommend(request);
        // The refresh indicator finishes as soon as the request is issued, not when onDataLoaded
        // runs.
        srl.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Sends the page that onDataLoaded last advanced to; nothing is incremented here.
        request.setPage(page);
        presenter.loadRecommend(request);
        srl.finishLoadMore();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        presenter = new RecommendPresenter(this);
        attentionPresenter = new FavoritePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_probabilitytest;
    }

    @Override
    public void onDataLoaded(RecommendUniversitysList recommendList) {
        // A null result resets paging, disables load-more and shows the empty card.
        if (recommendList == null) {
            page = 1;
            mll_vip.setVisibility(View.GONE);
            srl.setEnableLoadMore(false);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            return;
        }

        // A first page replaces the list: rows are cleared and the no-more-data state is reset
        // before new rows are added.
        if (page == 1) {
            mll_vip.setVisibility(View.GONE);
            srl.resetNoMoreData();

            adapter.getData().clear();
            adapter.notifyDataSetChanged();

            if (recommendList.getData().size() == 0) {
                adapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }

        // An empty later page marks the end, so the footer stops offering more.
        if (page > 1 && recommendList.getData().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }

        ArrayList<RecommendUniversitysData> data = recommendList.getData();
        // Empty data adds nothing but still goes through the paging step below.
        if (data != null && data.size() > 0) {
            adapter.addData(recommendList.getData());
        }

        // For example, a first page of 10 or more rows moves page to 2, while a first page of 7
        // rows leaves it at 1 and marks the end of the list. Any later page advances page, even
        // an empty one.
        if (page == 1 && recommendList.getData().size() < 10) {
            srl.finishLoadMoreWithNoMoreData();
        } else {
            page++;
        }
    }

    @Override
    public void hideVip() {
        mll_vip.setVisibility(View.GONE);
    }

    @Override
    public void showVip() {
        mll_vip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        // Sets the attention flag of every row named selectedUniversityName to 0 and redraws each
        // such row.
        List<RecommendUniversitysData> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getUniversityName().equals(selectedUniversityName)) {
                datas.get(i).setIsAttention(0);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void showLoading() {
        // Sets the attention flag of every row named selectedUniversityName to 1 and redraws each
        // such row.
        List<RecommendUniversitysData> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getUniversityName().equals(selectedUniversityName)) {
                datas.get(i).setIsAttention(1);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Subscribe
    public void getAttentionStatusEvent(AttentionStatusEvent attentionStatusEvent) {
        // Matches rows by university name, so every listed row with that name changes; the whole
        // list is redrawn even when nothing matched.
        List<RecommendUniversitysData> datas = adapter.getData();
        if (datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getUniversityName().equals(attentionStatusEvent.getUniversityName())) {
                    datas.get(i).setIsAttention(attentionStatusEvent.getStatus());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void getPermissionEvent(PermissionEvent permissionEvent) {
        // Both permission types hide the banner and reload the current request from page 1.
        if (permissionEvent.getType() == PermissionEvent.TYPE_VIP) {
            mll_vip.setVisibility(View.GONE);
            page = 1;
            request.setPage(page);
            presenter.loadRecommend(request);
        } else if (permissionEvent.getType() == PermissionEvent.TYPE_MEMBER) {
            mll_vip.setVisibility(View.GONE);
            page = 1;
            request.setPage(page);
            presenter.loadRecommend(request);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseRecyclerAdapter, View view, int i) {
        // The tapped row's name is stored before the id switch, so detail taps set it too.
        RecommendUniversitysData data = (RecommendUniversitysData) baseRecyclerAdapter.getItem(i);
        selectedUniversityName = data.getUniversityName();
        switch (view.getId()) {
            case R.id.tv_item_newuniversitylist_attention:
                // 关注
                if (Navigator.isLoggedIn()) {
                    // When not logged in, the tap does nothing; otherwise the current flag decides
                    // between removing and adding.
                    if (data.getIsAttention() == 1) {
                        attentionPresenter.removeFavorite(userId, selectedUniversityName);
                    } else {
                        attentionPresenter.addRecord(userId, selectedUniversityName);
                    }
                }
                break;
            case R.id.tv_item_newuniversitylist_details:
                //点击查看详情
                Intent intent = new Intent(AppContextHolder.getContext(), UniversityDetailsActivity.class);
                // The details screen receives only the university name.
                intent.putExtra("name", data.getUniversityName());
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.tv_selfassessment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_selfassessment:
                // Passes the request's score as text, so request must be non-null here.
                Navigator.openOrderMode("single", "测概率", String.valueOf(request.getScore()));
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
