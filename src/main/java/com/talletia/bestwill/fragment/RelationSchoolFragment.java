/*
 * Lists universities related to a major for the student's origin, page by page, and opens a
 * university's detail screen on a row tap. initData reads the major from the arguments and the
 * origin from the students value; loadData asks the presenter for the current page, and
 * setUniversitysList merges the reply and advances the page. Refresh and load-more both go back
 * through loadData.
 */
package com.talletia.bestwill.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.bean.UniversitysList;

import adapter.UniversityAdapter;

import base.BaseFragment;

import presenter.UniversityListPresenter3;

import view.UniversityListSink;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RelationSchoolFragment extends BaseFragment implements UniversityListSink, OnRefreshListener, OnLoadMoreListener {

    public UniversityAdapter adapter;
    public UniversityListPresenter3 presenter;
    public int page;
    public String majorName;
    public String studentsOrigin;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView rcy;

    /**
     * Static accessor the anonymous row listener uses to reach this fragment's adapter.
     */
    public static UniversityAdapter getAdapter(RelationSchoolFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_relation_school;
    }

    @Override
    public void initData() {
        page = 1;
        majorName = getArguments().getString("majorName");
        studentsOrigin = students;
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UniversityAdapter();
        rcy.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Universitys relationSchool = getAdapter(RelationSchoolFragment.this).getItem(position);
                Intent intent = new Intent(getActivity(), UniversityDetailsActivity.class);
                // Only the university name is passed to the detail screen, under the key name.
                intent.putExtra("name", relationSchool.getName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        // presenter is set by initPresenter and must exist before this runs, or the call throws a
        // NullPointerException.
        presenter.loadUniversitys(majorName, studentsOrigin, page);
    }

    @Override
    public void initPresenter() {
        presenter = new UniversityListPresenter3(this);
    }

    /**
     * Page 1 replaces the rows and clears the no-more-data state; a later empty page ends
     * load-more. page grows after every reply, so after page 1 returns rows the next load asks for
     * 2, and an empty page 2 ends loading and leaves page at 3.
     */
    @Override
    public void setUniversitysList(UniversitysList universitysList) {
        if (page == 1) {
            srl.resetNoMoreData();
            adapter.getData().clear();
        }
        if (page > 1 && universitysList.getList().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }
        adapter.addData(universitysList.getList());
        page++;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
        // The load-more footer is closed right after the request is started, not when its reply
        // arrives.
        srl.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        srl.setEnableLoadMore(true);
        loadData();
        srl.finishRefresh();
    }


}
