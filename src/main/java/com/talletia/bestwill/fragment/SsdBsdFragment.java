package com.talletia.bestwill.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.bean.StirngList;
import com.talletia.bestwill.bean.UniversityThurberMajorList;

import adapter.MajorZebraAdapter;

import base.BaseFragment;

import presenter.SsdBsdPresenter;

import view.ThurberMajorView;

/**
 * Lists a university's majors for the thurber and subject given in the arguments, page by page.
 */
public class SsdBsdFragment extends BaseFragment implements ThurberMajorView, s7.e_2, s7.f_2 {

    public SsdBsdPresenter presenter;
    public MajorZebraAdapter adapter;
    public int page;
    @BindView(2131297971)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(2131297667)
    RecyclerView recyclerView;
    public String universityName;
    public String thurber;
    public String subject;

    @Override
    public void N1(q7.f_2 refreshLayout) {
        page = 1;
        swipeRefreshLayout.H(true);
        loadData();
        swipeRefreshLayout.v();
    }

    @Override
    public void showThurberMajors(UniversityThurberMajorList thurberMajorList) {
        if (page == 1) {
            adapter.v().clear();
        }
        adapter.e(thurberMajorList.getData());
        page++;
    }

    @Override
    public void showStringList(StirngList stirngList) {

    }

    @Override
    public int getLayoutId() {
        return 2131493198;
    }

    @Override
    public void initData() {
        universityName = A0().getString("universityName");
        thurber = A0().getString("thurber");
        subject = A0().getString("subject");
        page = 1;
        adapter = new MajorZebraAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(C0()));
        recyclerView.setAdapter(adapter);

        // Inflated with the list as parent so it gets the list's layout params, but left
        // unattached before it is passed to the adapter.
        View footerView = LayoutInflater.from(C0()).inflate(2131493625, recyclerView, false);
        adapter.i(footerView);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.I(false);
        swipeRefreshLayout.H(false);
    }

    @Override
    public void loadData() {
        presenter.loadThurberMajors(universityName, thurber, subject, page);
    }

    @Override
    public void initPresenter() {
        presenter = new SsdBsdPresenter(this);
    }

    @Override
    public void y2(q7.f_2 refreshLayout) {
        loadData();
        swipeRefreshLayout.q();
    }


}
