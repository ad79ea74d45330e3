/*
 * Lists universities for one major and enrollment type, treating a page of fewer than ten rows as
 * the last, and lets the user bookmark or unbookmark that major. initData takes the major name,
 * enrollment type and subject category from the intent and the origin from preferences.
 * initPresenter then asks for the current page and the bookmark state together.
 * showMajorUniversities appends a page and advances page, while showAttention restyles the
 * bookmark button, whose click sends add or cancel depending on the last state received.
 */
package com.talletia.bestwill.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.Attention;
import com.talletia.bestwill.bean.AttentionData;
import com.talletia.bestwill.bean.MajorUniversityMoreList;

import contract.AttentionView;

import adapter.UniversityRankAdapter;

import presenter.AttentionPresenter;

import util.Navigator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import androidx.core.content.ContextCompat;

public class SubjectSchoolListActivity extends NewBaseActivity implements  AttentionView, OnLoadMoreListener, OnRefreshListener {



    @BindView(R.id.fl_back)
    FrameLayout fl_back;

    @BindView(R.id.tv_titlename)
    TextView tv_titlename;

    @BindView(R.id.tv_addmajor)
    TextView tv_addmajor;

    @BindView(R.id.srefresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.cry_list)
    RecyclerView recyclerView;

    /**
     * Created in initView and used by initPresenter, so initView must come first.
     */
    public AttentionPresenter presenter;
    public UniversityRankAdapter adapter;

    /**
     * The last bookmark state from showAttention; it is null until the first reply, and the button
     * ignores clicks while it is null.
     */
    public Attention attention;


    /**
     * The next page to request; it is reset to 1 on refresh and advanced after every page shown.
     */
    public int page;
    public String origin;
    public String majorName;
    public String category;

    public String enrollType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_school_list;
    }



    @Override
    public void initData() {
        page = 1;
        origin = prefs.getString("STUDENTS_ORIGIN","广东");
        // Each extra is null if the starting intent omitted it; majorName also becomes the title.
        enrollType = getIntent().getStringExtra("enrollType");
        majorName = getIntent().getStringExtra("majorName");
        category = getIntent().getStringExtra("category");

        tv_titlename.setText(majorName);

        adapter = new UniversityRankAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Inflated with the RecyclerView as parent for its layout params but not attached, because
        // addHeaderView attaches it.
        View view =  LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_subject_school_list_view,recyclerView, false);

        adapter.addHeaderView(view);


    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }



    @Override
    public void showMajorUniversities(MajorUniversityMoreList resp) {
        // Page one clears the rows and redraws before the new ones are added.
        if(page  == 1){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // Fewer than 10 results is treated as the last page. onRefresh passes true to the same call
        // before reloading.
        if(resp.getData().size() < 10){
            smartRefreshLayout.setEnableLoadMore(false);
        }

        adapter.addData(resp.getData());//更新学校列表
        // Trace: page 1 with 10 rows moves page to 2 and leaves load more on. A following page of
        // 4 rows disables load more and moves page to 3.
        page = page +1;
    }

    @Override
    public void initPresenter() {
        // Both requests go out on every load, so each load more also refreshes the bookmark state.
        presenter.searchMajorUniversities(origin, category, majorName,enrollType, page);
        presenter.loadAttention(userId, majorName, enrollType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;

        // Re-enables load more, which a short page may have turned off.
        smartRefreshLayout.setEnableLoadMore(true);

        initPresenter();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void initView() {
        presenter = new AttentionPresenter(this);
    }

    @Override
    public void retryLoad() {
        // Only the bookmark state is reloaded; the university list is left as it is.
        presenter.loadAttention(userId, majorName, enrollType);

    }

    @Override
    public void showAttention(AttentionData resp){
        attention = resp.getData();
        // 1 means bookmarked, so the button offers cancel in the dark style; any other value
        // offers bookmark in blue.
        if(attention.getIsAttention() == 1){
            tv_addmajor.setText("取消收藏");
            tv_addmajor.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_dark));
            tv_addmajor.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.subject_school_list_activity_tv_addmajor));
        }else {
            tv_addmajor.setText("收藏");
            tv_addmajor.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tab_selected_blue));
            tv_addmajor.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.subject_school_list_activity_tv_addmajor_2));
        }
    }

    @Override
    public void refreshAttention() {
        presenter.loadAttention(userId, majorName, enrollType);
    }


    @OnClick({R.id.fl_back,R.id.tv_addmajor})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.tv_addmajor:
                // Clicks do nothing unless the user is logged in and a bookmark state has arrived.
                // The request sent is the opposite of the current state.
                if(Navigator.isLoggedIn() && attention != null){
                    if (attention.getIsAttention() == 1){
                        presenter.cancelAttention(userId, enrollType, majorName);
                    }else{
                        presenter.addAttention(userId, enrollType, majorName);
                    }
                }

                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses page as showMajorUniversities left it, so this asks for the next page.
        initPresenter();
        smartRefreshLayout.finishLoadMore();
    }
}
