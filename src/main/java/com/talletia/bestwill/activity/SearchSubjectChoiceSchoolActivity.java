/*
 * Lists the universities for one subject category, passed in the "category" extra, with a search
 * box, pull-to-refresh and paged load-more. The text watcher, onRefresh and onLoadMore all send
 * the same presenter request and differ only in the pageIndex they pass. showUniversities takes
 * each response, replaces or appends adapter rows, and moves pageIndex on. ll_vip is shown or
 * hidden through the view-contract callbacks, and is hidden again by showUniversities or by a
 * matching PermissionEvent.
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
import com.talletia.bestwill.bean.UniversityCategoryList;
import com.talletia.bestwill.bean.UniversityCategoryListData;

import adapter.UniversityCategoryAdapter;

import org.greenrobot.eventbus.EventBus;
import bus.EventListener;

import event.PermissionEvent;

import presenter.UniversityListPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import contract.UniversityListView;

import util.LayoutInflaters;
import util.Navigator;

import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SearchSubjectChoiceSchoolActivity extends NewBaseActivity implements UniversityListView, OnLoadMoreListener, OnRefreshListener, OnItemChildClickListener, EventListener {
    @BindView(R.id.cry_list)
    RecyclerView cryList;
    @BindView(R.id.srefresh)
    SmartRefreshLayout srefresh;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;

    @BindView(R.id.tv_tips_hint)
    EditText tv_tips_hint;
    public UniversityCategoryAdapter adapter;
    public UniversityListPresenter presenter;
    public String keyword;
    /**
     * Null when the intent has no "category" extra; in that case no request is ever sent and the
     * ask button does nothing.
     */
    public String category;
    /**
     * Page to send with the next request. When it is 1, the next response replaces the list;
     * larger values append to it.
     */
    public int pageIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_choice_mode;
    }

    @Override
    public void initData() {
        adapter = new UniversityCategoryAdapter();
        cryList.setLayoutManager(new LinearLayoutManager(this));
        cryList.setAdapter(adapter);

        category = getIntent().getStringExtra("category");
        // NewBaseActivity.onCreate has registered this activity on EventBus already.
    }

    @Override
    public void initListener() {
        srefresh.setOnRefreshListener(this);
        srefresh.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);

        tv_tips_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, deletions included, restarts at page 1 with the trimmed text, so a
                // new search replaces the old results instead of adding to them.
                keyword = s.toString().trim();
                if (category != null) {
                    pageIndex = 1;
                    // The category is always sent with each "/" turned into "+", as in refresh,
                    // load-more and the ask button. studentsOrigin and userId are not assigned in
                    // this class.
                    presenter.loadUniversitiesByCategory(studentsOrigin, category.replace("/", "+"), keyword, pageIndex, userId);
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        if (category != null) {
            presenter.loadUniversitiesByCategory(studentsOrigin, category.replace("/", "+"), keyword, pageIndex, userId);
        }
        // The refresh indicator is closed as soon as the request is issued, not when
        // showUniversities runs.
        srefresh.finishRefresh();
    }

    @Override
    public void initView() {
        presenter = new UniversityListPresenter(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter itemAdapter, View view, int i) {
        // Only taps on the school-name child view react. The row is read back from the adapter at
        // that position, and its university name is the only extra the details page gets.
        if (view.getId() == R.id.tv_adapter_university_category_list_school_name) {
            UniversityCategoryListData item = (UniversityCategoryListData) itemAdapter.getItem(i);
            Intent intent = new Intent(this, UniversityDetailsActivity.class);
            intent.putExtra("name", item.getUniversityName());
            startActivity(intent);
        }
    }

    @Override
    public void showVip() {
        ll_vip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVip() {
        ll_vip.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        srefresh.setEnableLoadMore(true);
        // Load-more sends pageIndex as it stands. showUniversities moves it forward
        // after each response.
        if (category != null) {
            presenter.loadUniversitiesByCategory(studentsOrigin, category.replace("/", "+"), keyword, pageIndex, userId);
        }
        srefresh.finishLoadMore();
    }

    @Override
    public void showUniversities(UniversityCategoryList universityCategoryList) {
        // A null response clears the list, shows the empty card, turns load-more off and resets
        // paging, whatever page was asked for.
        if (universityCategoryList == null) {
            pageIndex = 1;
            ll_vip.setVisibility(View.GONE);
            srefresh.setEnableLoadMore(false);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            return;
        }
        // On the first page, old rows and any earlier no-more-data state are dropped before the
        // new rows are added below. The empty card is set only when this page has no rows.
        if (pageIndex == 1) {
            ll_vip.setVisibility(View.GONE);
            srefresh.resetNoMoreData();
            adapter.getData().clear();
            if (universityCategoryList.getData().size() == 0) {
                adapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }
        if (pageIndex > 1) {
            // A later page with no rows marks the end of the list for the refresh layout.
            if (universityCategoryList.getData().size() == 0) {
                srefresh.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.addData(universityCategoryList.getData());

        // Paging moves on after every response except a first page with fewer than 10 rows.
        // Example: page 1 with 10 rows sets pageIndex to 2, so the next load-more asks for page 2.
        // Page 1 with 4 rows leaves it at 1, so a load-more asks for page 1 again and that
        // response replaces the list.
        if (pageIndex == 1 && universityCategoryList.getData().size() < 10) {

        } else {
            pageIndex = pageIndex + 1;
        }

    }

    @Subscribe
    public void getPermissionEvent(PermissionEvent permissionEvent) {
        // Either a VIP grant or a general permission grant hides the VIP panel; other event types
        // are ignored.
        if (permissionEvent.getType() == PermissionEvent.TYPE_VIP_GRANTED || permissionEvent.getType() == PermissionEvent.TYPE_PERMISSION_GRANTED) {
            ll_vip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_ask})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ask:
                // Opens the order flow in "single" mode with the category in its "+" form.
                if (category != null) {
                    Navigator.openOrderMode("single", "学科选校", category.replace("/", "+"));
                }
                break;
        }
    }
}
