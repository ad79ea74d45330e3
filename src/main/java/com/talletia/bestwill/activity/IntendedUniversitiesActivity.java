/*
 * Shows the user's intended universities as a paged list with pull-to-refresh and load-more, and
 * lets the user open one or add another. pageIndex is the next page to fetch: onResume and
 * onRefresh reset it to 1, loadUniversities requests that page for the inherited userId, and
 * setUniversitysList appends the result and advances the index. Tapping a row opens
 * UniversityGroupActivity with the request received in the intent, now carrying that university's
 * name. The title's right-hand text opens ChooseSchoolActivity, and coming back reloads from page
 * 1 through onResume.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.bean.UniversitysList;
import com.talletia.bestwill.requestbody.UniversityGroupRequest;

import presenter.UniversityPagePresenter;
import adapter.UniversitySearchAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import util.LayoutInflaters;
import view.UniversityListReceiver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import androidx.core.content.ContextCompat;

public class IntendedUniversitiesActivity extends NewBaseActivity implements OnRefreshListener, OnLoadMoreListener, UniversityListReceiver {

    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.tv_titlerigthname)
    TextView tv_titlerigthname;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public UniversityPagePresenter universityPresenter;


    public UniversityGroupRequest universityGroupRequest;
    /**
     * 1-based number of the next page to request; only setUniversitysList increments it, after a
     * response arrives.
     */
    public int pageIndex;
    public  UniversitySearchAdapter adapter;


   @Override
    public int getLayoutId() {
        return R.layout.activity_intended_universities;
    }

    @Override
    public void initData() {
        // The request passed in by the caller; goToUniversityGroup mutates and forwards it, so a
        // row tap relies on it being present.
        universityGroupRequest = (UniversityGroupRequest) getIntent().getSerializableExtra("UniversityGroupRequest");
        tv_titlename.setText("意向院校");
        tv_titlerigthname.setText("添加意向院校");
        tv_titlerigthname.setTextColor(ContextCompat.getColor(this, R.color.bg3795f0));
        tv_titlerigthname.setTextSize(13.0F);
        adapter = new UniversitySearchAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> parent, View view, int position) {
                Universitys universitys = adapter.getItem(position);
                goToUniversityGroup(universitys);
            }
        });
        tv_titlerigthname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(IntendedUniversitiesActivity.this, ChooseSchoolActivity.class);
                startActivity(intent);
            }
        });

    }
    @Override
    public void initPresenter() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 re-enables load-more, and setUniversitysList clears the old rows
        // when that page arrives. The refresh indicator is stopped right away rather than when the
        // data comes back.
        pageIndex = 1;
        swipeRefreshLayout.setEnableLoadMore(true);
        loadUniversities();
        swipeRefreshLayout.finishRefresh();
    }

    @Override
    public void initView() {
        // loadUniversities dereferences this presenter, so nothing can load before initView has
        // run.
        universityPresenter = new UniversityPagePresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current pageIndex, which already points one past the last page received.
        loadUniversities();
        swipeRefreshLayout.finishLoadMore();
    }

    public final void loadUniversities() {
        universityPresenter.loadUniversityPage(userId, pageIndex);
    }

    /**
     * Updates the shared request object in place with the chosen name, then forwards it along with
     * the university and the caller's willFormNewInitData extra.
     */
    public final void goToUniversityGroup(Universitys universitys) {
        universityGroupRequest.setUniversityName(universitys.getName());
        Intent intent = new Intent();
        intent.putExtra("UniversityGroupRequest", universityGroupRequest);
        intent.putExtra("Universitys", universitys);
        intent.putExtra("willFormNewInitData", getIntent().getSerializableExtra("willFormNewInitData"));
        intent.setClass(IntendedUniversitiesActivity.this, UniversityGroupActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume keeps the list current after returning from
        // ChooseSchoolActivity.
        pageIndex = 1;
        loadUniversities();
    }

    @Override
    public void setUniversitysList(UniversitysList universitysList) {
        // Example: after a resume pageIndex is 1, so the adapter is cleared, filled with page 1,
        // and pageIndex becomes 2. A later load-more that returns an empty list marks no more
        // data, while pageIndex still advances. An empty first page shows the placeholder card
        // layout.
        if (pageIndex == 1) {
            swipeRefreshLayout.resetNoMoreData();
            adapter.getData().clear();
            if (universitysList.getList().size() == 0) {//如果没有信息，就显示占位符
                adapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }
        if (pageIndex > 1) {//如果加载到了最后一页
            if (universitysList.getList().size() == 0) {
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据
            }
        }
        adapter.addData(universitysList.getList());
        pageIndex++;
    }
}
