package com.talletia.bestwill.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.activity.MajorDetailActivity;
import com.talletia.bestwill.bean.MajorList;
import com.talletia.bestwill.bean.MajorListData;

import adapter.MajorInfoAdapter;

import base.BaseFragment;

import presenter.MajorListPresenter2;

import view.MajorListSink;

/**
 * Lists majors for the major named in the arguments, filtered by level, subject and major type,
 * page by page. A tap opens that major's details by name and level.
 */
public class SimilarMajorFragment extends BaseFragment implements MajorListSink, s7.e_2, s7.f_2 {

    public MajorInfoAdapter adapter;
    public String majorName;           //专业名称
    public String level;               //专业层次
    public String subject;             //专业科类
    public String majorType;           //专业类型
    public MajorListPresenter2 presenter;
    public int page;

    @BindView(2131297971)
    SmartRefreshLayout srl;
    @BindView(2131297667)
    RecyclerView rcy;

    public static MajorInfoAdapter getAdapter(SimilarMajorFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public int getLayoutId() {
        return 2131493197;
    }

    @Override
    public void initData() {
        // Any key absent from the arguments reads as null and is passed on unchanged to
        // loadMajorList.
        majorName = A0().getString("majorName");
        level = A0().getString("level");
        subject = A0().getString("subject");
        majorType = A0().getString("majorType");
        page = 1;
        rcy.setLayoutManager(new LinearLayoutManager(C0()));
        adapter = new MajorInfoAdapter();
        rcy.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        srl.K(this);
        srl.L(this);
        adapter.h0(new c5.c_2() {
            @Override
            public void a(z4.b_2<?, ?> adapter, View view, int position) {
                MajorListData majorInfo = getAdapter(SimilarMajorFragment.this).F(position);
                Intent intent = new Intent();
                intent.putExtra("majorName", majorInfo.getMajorName());
                intent.putExtra("level", majorInfo.getLevel());
                intent.setClass(v0(), MajorDetailActivity.class);
                g3(intent);
            }
        });
    }


    @Override
    public void loadData() {
        presenter.loadMajorList(majorName, level, subject, majorType, page);
    }

    @Override
    public void initPresenter() {
        presenter = new MajorListPresenter2(this);
    }

    @Override
    public void setMajorList(MajorList majorList) {
        if (page == 1) {
            srl.G();
            adapter.v().clear();
        }
        if (page > 1 && majorList.getList().size() == 0) {
            srl.u();
        }
        adapter.e(majorList.getList());
        page++;
    }

    @Override
    public void N1(q7.f_2 refreshLayout) {
        page = 1;
        srl.H(true);
        loadData();
        srl.v();
    }

    @Override
    public void y2(q7.f_2 refreshLayout) {
        loadData();
        srl.q();
    }


}
