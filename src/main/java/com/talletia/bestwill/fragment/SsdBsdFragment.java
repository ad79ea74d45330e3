/*
 * Shows a paged list of majors for one university, filtered by thurber and subject, with an extra
 * layout shown above the rows. The three filters are read from the arguments in initData; loadData
 * sends them with page, and showThurberMajors replaces the rows on page 1 or appends otherwise
 * before moving page on. Refresh resets to page 1, and load-more simply asks for the current page.
 */
package com.talletia.bestwill.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.bean.StirngList;
import com.talletia.bestwill.bean.UniversityThurberMajorList;

import adapter.MajorZebraAdapter;

import base.BaseFragment;

import presenter.SsdBsdPresenter;

import view.ThurberMajorView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SsdBsdFragment extends BaseFragment implements ThurberMajorView, OnLoadMoreListener, OnRefreshListener {

    public SsdBsdPresenter presenter;
    public MajorZebraAdapter adapter;
    public int page;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public String universityName;
    public String thurber;
    public String subject;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        swipeRefreshLayout.setEnableLoadMore(true);
        loadData();
        swipeRefreshLayout.finishRefresh();
    }

    @Override
    public void showThurberMajors(UniversityThurberMajorList thurberMajorList) {
        // Only page 1 clears rows; the header view added in initData is kept because it sits
        // outside the data list. page rises after every reply, even an empty one, and nothing here
        // marks that there is no more data.
        if (page == 1) {
            adapter.getData().clear();
        }
        adapter.addData(thurberMajorList.getData());
        page++;
    }

    @Override
    public void showStringList(StirngList stirngList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ssd_bsd;
    }

    @Override
    public void initData() {
        universityName = getArguments().getString("universityName");
        thurber = getArguments().getString("thurber");
        subject = getArguments().getString("subject");
        page = 1;
        adapter = new MajorZebraAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Inflated against the list for its layout parameters but not attached (false), since the
        // adapter adds it itself.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_ssd_bsd_footer_view, recyclerView, false);
        adapter.addHeaderView(footerView);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void loadData() {
        // The presenter comes from initPresenter and must exist before this call.
        presenter.loadThurberMajors(universityName, thurber, subject, page);
    }

    @Override
    public void initPresenter() {
        presenter = new SsdBsdPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
        // The footer closes at once rather than when the reply arrives.
        swipeRefreshLayout.finishLoadMore();
    }


}
