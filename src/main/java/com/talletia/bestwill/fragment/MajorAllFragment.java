/*
 * Lists majors page by page, filtered by level, subject, type and a search keyword, and opens a
 * major's details on tap. The filter rows open the host ChooseMajorActivity's filter drawer. The
 * drawer's choice comes back as a ChoiceMajorEvent over EventBus, while setKeyword takes the
 * search text. Each of these, plus pull-to-refresh and load-more, sets page and then calls
 * loadData. MajorPresenter3 returns results to setMajorList, which replaces the list for page 1
 * and appends for later pages.
 */
package com.talletia.bestwill.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.ChooseMajorActivity;
import com.talletia.bestwill.activity.MajorDetailActivity;
import com.talletia.bestwill.bean.MajorList;
import com.talletia.bestwill.bean.MajorListData;

import adapter.MajorInfoAdapter;

import base.BaseFragment;

import event.ChoiceMajorEvent;

import presenter.MajorPresenter3;

import util.LayoutInflaters;

import util.StringUtils;

import view.MajorListReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MajorAllFragment extends BaseFragment implements MajorListReceiver, OnRefreshListener, OnLoadMoreListener {

    public MajorInfoAdapter adapter;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.llSchoolFilter)
    LinearLayout llSchoolFilter;
    @BindView(R.id.llSchoolLevel)
    LinearLayout llSchoolLevel;
    @BindView(R.id.llSchoolsubject)
    LinearLayout llSchoolsubject;
    @BindView(R.id.llSchoolType)
    LinearLayout llSchoolType;

    @BindView(R.id.tvSchoolLevel)
    TextView tvSchoolLevel;
    @BindView(R.id.tvschoolsubject)
    TextView tvschoolsubject;
    @BindView(R.id.tvschooltype)
    TextView tvschooltype;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Page last requested, starting at 1. setMajorList reads it to choose between replacing and
     * appending, so it has to match the page of the response being delivered.
     */
    public int page;

    public String schoolLevel;//本科专科
    public String schoolType;
    public String schoolSubject;
    /**
     * Search text passed to loadMajors unchanged. Only setKeyword and initView assign it.
     */
    public String keyword;

    public MajorPresenter3 presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_major_all;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MajorInfoAdapter();
        recyclerView.setAdapter(adapter);

        page = 1;//默认加载第1页
        // Empty strings rather than nulls go into loadMajors. They also make the filter rows open
        // with preset choices until an event sets a level.
        schoolLevel = ""; schoolSubject=""; schoolType=""; keyword="";//初始化为空
        // Receives the filter drawer's ChoiceMajorEvent; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View v, int position) {
                // The clicked row is read from this fragment's adapter. The detail screen receives
                // the major's name and level as extras.
                MajorListData data = adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("majorName", data.getMajorName());
                intent.putExtra("level", data.getLevel());
                intent.setClass(getActivity(), MajorDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.llSchoolLevel, R.id.llSchoolsubject, R.id.llSchoolType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSchoolLevel:
            case R.id.llSchoolsubject:
            case R.id.llSchoolType:
                ChooseMajorActivity activity = (ChooseMajorActivity) getActivity();
                // With no level chosen yet, the drawer opens on the preset "本科", "哲学", "哲学类".
                // Otherwise it reopens on the current three choices. The cast requires the host to
                // be ChooseMajorActivity.
                if (StringUtils.isBlank(schoolLevel)) {
                    activity.showRighterFilter("本科", "哲学", "哲学类");
                } else {
                    activity.showRighterFilter(schoolLevel, schoolSubject, schoolType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // Creates the presenter on demand, so a filter event or keyword that arrives before
        // initPresenter still has one to call.
        if (presenter == null) {
            initPresenter();
        }
        presenter.loadMajors(keyword, schoolLevel, schoolSubject, schoolType, page);
    }

    @Override
    public void initPresenter() {
        presenter = new MajorPresenter3(this);
    }

    @Override
    public void setMajorList(MajorList list) {
        // Page 1 is a fresh query. Old rows and the no-more-data state are cleared, and the card
        // empty view is shown when nothing matched.
        if (page == 1) {
            swipeRefreshLayout.resetNoMoreData();
            adapter.getData().clear();
            if (list.getList().size() == 0) {
                adapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }

        // An empty later page ends paging. For example, if pages 1 and 2 had items and page 3 has
        // none, further load-more is stopped. The empty list still goes to addData below.
        if (page > 1 && list.getList().size() == 0) {
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        adapter.addData(list.getList());
    }
    
    /*获取选择类型事件*/
    @Subscribe
    public void getChoiceMajorEvent(ChoiceMajorEvent event) {
        schoolLevel = event.getSchoolLevel();
        schoolType = event.getSchoolType();
        schoolSubject = event.getSchoolSubject();

        // Blank choices fall back to the placeholder labels "专业层次", "专业类型" and "细致分类".
        if (StringUtils.isBlank(schoolLevel)) {
            tvSchoolLevel.setText("专业层次");
        } else {
            tvSchoolLevel.setText(schoolLevel);
        }
        if (StringUtils.isBlank(schoolSubject)) {
            tvschoolsubject.setText("专业类型");
        } else {
            tvschoolsubject.setText(schoolSubject);
        }
        if (StringUtils.isBlank(schoolType)) {
            tvschooltype.setText("细致分类");
        } else {
            tvschooltype.setText(schoolType);
        }

        // A new filter restarts at page 1, so setMajorList replaces the list instead of appending
        // to it.
        page = 1;
        loadData();
    }
    
    /*获取搜索的关键字*/
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        page = 1;
        loadData();
    }

    /*滚动刷新*/
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request so setMajorList sees the new number. The load-more
        // indicator closes right after sending, not when the data arrives.
        page++;
        loadData();
        swipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts over at page 1 and enables load-more again. The refresh indicator closes straight
        // after sending, without waiting for the reply.
        page = 1;
        loadData();
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.finishRefresh();
    }
}
