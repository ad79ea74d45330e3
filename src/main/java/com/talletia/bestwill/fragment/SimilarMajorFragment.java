/*
 * Shows a paged list of majors matching a name, level, subject and major type, and opens a major's
 * detail screen on tap. The four filters are read from the arguments once in initData and stay
 * fixed; loadData sends them with the current page, and setMajorList merges each reply and moves
 * page on. Refresh restarts at page 1 and re-enables load-more.
 */
package com.talletia.bestwill.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.activity.MajorDetailActivity;
import com.talletia.bestwill.bean.MajorList;
import com.talletia.bestwill.bean.MajorListData;

import adapter.MajorInfoAdapter;

import base.BaseFragment;

import presenter.MajorListPresenter2;

import view.MajorListSink;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SimilarMajorFragment extends BaseFragment implements MajorListSink, OnLoadMoreListener, OnRefreshListener {

    public MajorInfoAdapter adapter;
    public String majorName;           //专业名称
    public String level;               //专业层次
    public String subject;             //专业科类
    public String majorType;           //专业类型
    public MajorListPresenter2 presenter;
    /**
     * Next page to request; 1 after initData and after each refresh.
     */
    public int page;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView rcy;

    /**
     * Lets the anonymous row listener reach the adapter of a given fragment.
     */
    public static MajorInfoAdapter getAdapter(SimilarMajorFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_similar_major;
    }

    @Override
    public void initData() {
        // Any key absent from the arguments reads as null and is passed on unchanged to
        // loadMajors.
        majorName = getArguments().getString("majorName");
        level = getArguments().getString("level");
        subject = getArguments().getString("subject");
        majorType = getArguments().getString("majorType");
        page = 1;
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MajorInfoAdapter();
        rcy.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MajorListData majorInfo = getAdapter(SimilarMajorFragment.this).getItem(position);
                // Only the name and level are passed; the detail screen gets no subject or major
                // type.
                Intent intent = new Intent();
                intent.putExtra("majorName", majorInfo.getMajorName());
                intent.putExtra("level", majorInfo.getLevel());
                intent.setClass(getActivity(), MajorDetailActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void loadData() {
        // Relies on initPresenter having built the presenter; otherwise this call throws a
        // NullPointerException.
        presenter.loadMajors(majorName, level, subject, majorType, page);
    }

    @Override
    public void initPresenter() {
        presenter = new MajorListPresenter2(this);
    }

    @Override
    public void setMajorList(MajorList majorList) {
        // A first page wipes old rows and the no-more-data mark; a later empty page closes
        // load-more. page always rises, so replies for page 1 and then an empty page 2 leave page
        // at 3.
        if (page == 1) {
            srl.resetNoMoreData();
            adapter.getData().clear();
        }
        if (page > 1 && majorList.getList().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }
        adapter.addData(majorList.getList());
        page++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting page before loadData makes the request ask for the first page, which
        // setMajorList then treats as a replace.
        page = 1;
        srl.setEnableLoadMore(true);
        loadData();
        srl.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
        // Closes the load-more footer right after the request starts instead of waiting for
        // setMajorList.
        srl.finishLoadMore();
    }


}
