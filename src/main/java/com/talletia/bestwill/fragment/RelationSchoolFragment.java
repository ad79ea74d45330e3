package com.talletia.bestwill.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.bean.UniversitysList;

import adapter.UniversityAdapter;

import base.BaseFragment;

import presenter.UniversityListPresenter3;

import view.UniversityListSink;

/**
 * Lists universities for the major in the arguments and the student's origin, page by page.
 * Tapping a row opens that university's details.
 */
public class RelationSchoolFragment extends BaseFragment implements UniversityListSink, s7.f_2, s7.e_2 {

    public UniversityAdapter adapter;
    public UniversityListPresenter3 presenter;
    public int page;
    public String majorName;
    public String studentsOrigin;

    @BindView(2131297971)
    SmartRefreshLayout srl;
    @BindView(2131297667)
    RecyclerView rcy;

    public static UniversityAdapter getAdapter(RelationSchoolFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public int getLayoutId() {
        return 2131493193;
    }

    @Override
    public void initData() {
        page = 1;
        majorName = A0().getString("majorName");
        // Falls back to "广东" when no origin has been stored.
        studentsOrigin = preferences.getString("STUDENTS_ORIGIN", "广东");
        rcy.setLayoutManager(new LinearLayoutManager(C0()));
        adapter = new UniversityAdapter();
        rcy.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        srl.K(this);
        srl.L(this);
        adapter.h0(new c5.c_2() {
            @Override
            public void a(z4.b_2<?, ?> adapter, View view, int position) {
                Universitys relationSchool = getAdapter(RelationSchoolFragment.this).F(position);
                Intent intent = new Intent(v0(), UniversityDetailsActivity.class);
                intent.putExtra("name", relationSchool.getName());
                g3(intent);
            }
        });
    }

    @Override
    public void loadData() {
        presenter.loadUniversitysList(majorName, studentsOrigin, page);
    }

    @Override
    public void initPresenter() {
        presenter = new UniversityListPresenter3(this);
    }

    @Override
    public void setUniversitysList(UniversitysList universitysList) {
        if (page == 1) {
            srl.G();
            adapter.v().clear();
        }
        if (page > 1 && universitysList.getList().size() == 0) {
            srl.u();
        }
        adapter.e(universitysList.getList());
        page++;
    }

    @Override
    public void y2(q7.f_2 refreshLayout) {
        loadData();
        srl.q();
    }

    @Override
    public void N1(q7.f_2 refreshLayout) {
        page = 1;
        srl.H(true);
        loadData();
        srl.v();
    }


}
