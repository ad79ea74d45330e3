/*
 * Shows a paged list of recommended universities for a probability test and lets the user open a
 * university or follow and unfollow it. Setup reads a serialized request from the arguments,
 * builds the adapter and hooks refresh, load-more and row-child taps back into this fragment.
 * Replies arrive through the view callbacks: showRecommendUniversitys merges each page into the
 * adapter and advances page, while showEmpty, showError and the EventBus subscriber rewrite the
 * follow flag of matching rows. The row last tapped is remembered in selectedUniversityName, which
 * the follow callbacks read.
 */
package com.talletia.bestwill.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.activity.ProbabilityTestActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.RecommendCount;
import com.talletia.bestwill.bean.RecommendUniversitysData;
import com.talletia.bestwill.bean.RecommendUniversitysList;
import com.talletia.bestwill.bean.WillFormRecommendData;
import com.talletia.bestwill.requestbody.RecommendUniversityRequest;

import adapter.RecommendUniversityAdapter;

import app.AppContextHolder;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import event.AttentionStatusEvent;
import event.ProbabilityEvent;

import presenter.FavoritePresenter;
import presenter.RecommendPresenter3;

import util.LayoutInflaters;
import util.Navigator;

import view.RecommendCountView;
import view.SimpleActionView;

import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ProbabilityTestFragment extends BaseFragment implements RecommendCountView, OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener, SimpleActionView {
    /**
     * Built by the caller and passed in the arguments; setRequestParams rewrites its paging and
     * user fields in place before each use.
     */
    public RecommendUniversityRequest universityRequest;
    public RecommendPresenter3 recommendPresenter;
    public FavoritePresenter attentionPresenter;
    public RecommendUniversityAdapter adapter;
    /**
     * Next page number to ask for; starts at 1 and is reset to 1 on refresh, on a null reply and
     * by the probability event.
     */
    public int page;
    public String type;
    public String selectedUniversityName;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout srl;



    @BindView(R.id.recyclerView)
    RecyclerView rcy;

    @BindView(R.id.tv_importnumber)
    TextView tv_importnumber;

    @BindView(R.id.tv_tips)
    TextView tv_tips;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_probability_test;
    }

    @Override
    public void initData() {
        page = 1;
        // Arguments must hold a serializable request under this key; without arguments, or with
        // another type stored there, the cast or the getType call fails.
        universityRequest = (RecommendUniversityRequest) getArguments().getSerializable("RecommendUniversityRequest");
        type = universityRequest.getType();
        adapter = new RecommendUniversityAdapter();
        rcy.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
        rcy.setAdapter(adapter);
    }



    @Override
    public void initListener() {
        // Pull-to-refresh starts off, so onRefresh runs only if refresh is turned on again;
        // load-more keeps the layout's own setting.
        srl.setEnableRefresh(false);
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.tv_tips})
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tips:
                //弹出窗口
                ProbabilityTestActivity probabilityTestActivity = (ProbabilityTestActivity) requireActivity();
                if (probabilityTestActivity != null) {
                    probabilityTestActivity.showExplainDialog();
                }
                break;
        }

    }

    @Override
    public void loadData() {
        setRequestParams(page);
    }

    @Override
    public void initPresenter() {
        recommendPresenter = new RecommendPresenter3(this);
        attentionPresenter = new FavoritePresenter(this);
    }

    @Override
    public void showRecommendData(WillFormRecommendData data) {

    }

    @Override
    public void showRecommendUniversitys(RecommendUniversitysList recommendUniversitysList) {
        // A null reply empties the list, shows the empty layout, turns load-more off and resets
        // paging; onRefresh turns load-more back on.
        if (recommendUniversitysList == null) {
            page=1;
            srl.setEnableLoadMore(false);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(LayoutInflaters.inflateEmptyLayout());
            return;
        }

        // The first page replaces the list: the no-more-data footer is reset and old rows are
        // dropped before the new ones are added.
        if (page == 1) {
             ((ProbabilityTestActivity)getActivity()).hideVip();
            srl.resetNoMoreData();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            if (recommendUniversitysList.getData().size() == 0) {
                adapter.setEmptyView(LayoutInflaters.inflateEmptyLayout());
            }
        }

        if (page > 1 && recommendUniversitysList.getData().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }
        ArrayList<RecommendUniversitysData> data = recommendUniversitysList.getData();
        if (data != null && data.size() > 0) {
            adapter.addData(recommendUniversitysList.getData());
        }
        // Page 1 advances only when it is full: 10 rows move page to 2, but 7 rows leave page at 1
        // and close load-more. Later pages always advance, so an empty page 3 marks no more data
        // above and still moves page to 4.
        if (page != 1 || recommendUniversitysList.getData().size() >= 10) {
            page++;
        } else {
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void setScoreLevel(int scoreLevel) {

    }

    @Override
    public void showRecommendCount(RecommendCount recommendCount) {
    }

    @Override
    public void showAchievementData(DefaultAchievementData defaultAchievementData) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Sets the follow flag back to 0 on each row whose name matches the last tapped university,
     * refreshing just those rows.
     */
    @Override
    public void showError() {
        List<RecommendUniversitysData> adapterData = adapter.getData();
        for (int i = 0; i < adapterData.size(); i++) {
            if (adapterData.get(i).getUniversityName().equals(selectedUniversityName)) {
                adapterData.get(i).setIsAttention(0);
                adapter.notifyItemChanged(i);
            }
        }

    }

    /**
     * Delegates to the host activity, so the host must be a ProbabilityTestActivity.
     */
    @Override
    public void showLoading5() {
        ((ProbabilityTestActivity) getActivity()).showLoading5();
    }

    /**
     * Restarts paging from 1 and re-enables load-more, which a null reply may have turned off.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        srl.setEnableLoadMore(true);
        setRequestParams(page);
        srl.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        setRequestParams(page);
        srl.finishLoadMore();
    }

    /**
     * Only fills the shared request object: the given page, a page size of 10 and userId.
     */
    public void setRequestParams(int page) {
        universityRequest.setPage(page);
        universityRequest.setPageSize(10);
        universityRequest.setUserId(userId);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendUniversitysData item = (RecommendUniversitysData) adapter.getItem(position);
        // Stored before the action so showEmpty and showError update rows by this name.
        // Tapping another row before the reply arrives points that update at the new name.
        selectedUniversityName = item.getUniversityName();
        switch (view.getId()) {
            case R.id.iv_school_logo:
                Intent intent = new Intent(AppContextHolder.getContext(), UniversityDetailsActivity.class);
                intent.putExtra("name", item.getUniversityName());
                startActivity(intent);
                break;
            case R.id.tv_addschool:
                // When isLoggedIn is false, this tap does nothing.
                if (Navigator.isLoggedIn()) {
                    // A flag of 1 means the row is followed, so the tap unfollows it; any other
                    // value follows it.
                    if (item.getIsAttention() == 1) {
                        attentionPresenter.removeFavorite(userId, selectedUniversityName);
                    } else {
                        attentionPresenter.addRecord(userId, selectedUniversityName);
                    }
                    break;
                }
        }
    }

    /**
     * Marks every row named as the last tapped university as followed (1), refreshing only those
     * rows.
     */
    @Override
    public void showEmpty() {
        List<RecommendUniversitysData> adapterData = adapter.getData();
        for (int i = 0; i < adapterData.size(); i++) {
            if (adapterData.get(i).getUniversityName().equals(selectedUniversityName)) {
                adapterData.get(i).setIsAttention(1);
                adapter.notifyItemChanged(i);
            }
        }

    }

    /**
     * Copies a follow status broadcast through EventBus onto every row with the same name; the
     * whole list is redrawn even when nothing matched or the list is empty.
     */
    @Subscribe
    public void getAttentionStatusEvent(AttentionStatusEvent event) {
        List<RecommendUniversitysData> adapterData = adapter.getData();
        if (adapterData.size() > 0) {
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i).getUniversityName().equals(event.getUniversityName())) {
                    adapterData.get(i).setIsAttention(event.getAttentionStatus());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void getProbabliltyEvent(ProbabilityEvent event){
        page = 1;
        // Always ends with a NullPointerException.
        throw null;
    }


}
