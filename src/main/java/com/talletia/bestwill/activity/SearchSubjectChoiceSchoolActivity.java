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

import bus.EventDispatcher;
import bus.EventListener;

import event.PermissionEvent;

import presenter.UniversityListPresenter;

import s7.f_2;

import ui.SubjectSchoolView;

import util.LayoutInflaters;
import util.Navigator;

import yb.m_2;

/**
 * Lists universities for the "category" intent extra, filtered by the search box and loaded page
 * by page through the presenter. It registers as an event listener in initData and unregisters in
 * onDestroy.
 */
public class SearchSubjectChoiceSchoolActivity extends NewBaseActivity implements SubjectSchoolView, s7.e_2, f_2, c5.b_2, EventListener {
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
    public String category;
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

        // This is null when the extra is absent. The text watcher checks for that before it
        // queries.
        category = getIntent().getStringExtra("category");
        // This is paired with unregister in onDestroy. Without it, the activity would stay
        // registered after it is destroyed.
        EventDispatcher.getInstance().register(this);
    }

    @Override
    public void initListener() {
        srefresh.L(this);
        srefresh.K(this);
        adapter.f0(this);

        tv_tips_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts again from page 1 with the trimmed text, so a new keyword
                // never continues an old page count.
                keyword = s.toString().trim();
                if (category != null) {
                    pageIndex = 1;
                    // Every query and the ask button replace "/" with "+" in the category. Keep
                    // them consistent.
                    presenter.loadUniversitiesByCategory(studentsOrigin, category.replace("/", "+"), keyword, pageIndex, userId);
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void N1(q7.f_2 refreshLayout) {
        // Refresh always starts from page 1.
        pageIndex = 1;
        presenter.loadUniversitiesByCategory(studentsOrigin, category.replace("/", "+"), keyword, pageIndex, userId);
        srefresh.v();
    }

    @Override
    public void initView() {
        // The presenter is created here because initPresenter is empty. The text watcher and the
        // refresh and load callbacks all use it.
        presenter = new UniversityListPresenter(this);
    }

    @Override
    public void K4(z4.b_2 itemAdapter, View view, int i) {
        if (view.getId() == R.id.tv_adapter_university_category_list_school_name) {
            // i is an adapter position. The cast requires every item to be a
            // UniversityCategoryListData.
            UniversityCategoryListData data1 = (UniversityCategoryListData) itemAdapter.F(i);
            Intent intent = new Intent(this, UniversityDetailsActivity.class);
            intent.putExtra("name", data1.getUniversityName());
            startActivity(intent);
        }
    }

    @Override
    public void showVipLayout() {
        ll_vip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVipLayout() {
        ll_vip.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    public void y2(q7.f_2 refreshLayout) {
        srefresh.H(true);
        // Load-more sends pageIndex as it stands. showUniversityCategoryList moves it forward
        // after each response.
        presenter.loadUniversitiesByCategory(studentsOrigin, category.replace("/", "+"), keyword, pageIndex, userId);
        srefresh.q();
    }

    @Override
    public void showUniversityCategoryList(UniversityCategoryList universityCategoryList) {
        // A null response resets to page 1, empties the list and shows the empty card layout.
        if (universityCategoryList == null) {
            pageIndex = 1;
            ll_vip.setVisibility(View.GONE);
            srefresh.H(false);
            adapter.v().clear();
            adapter.notifyDataSetChanged();
            adapter.Z(LayoutInflaters.inflateCardLayout());
            return;
        }
        // The first page replaces the list contents. Later pages append.
        if (pageIndex == 1) {
            ll_vip.setVisibility(View.GONE);
            srefresh.G();
            adapter.v().clear();
            if (universityCategoryList.getData().size() == 0) {
                adapter.Z(LayoutInflaters.inflateCardLayout());
            }
        }
        if (pageIndex > 1) {
            if (universityCategoryList.getData().size() == 0) {
                srefresh.u();
            }
        }
        adapter.e(universityCategoryList.getData());

        // If the first page has fewer than 10 items, pageIndex stays at 1. For example, 7 items
        // leave it at 1 and 10 items move it to 2. Any later page advances it even when empty, so
        // an empty page 3 moves it to 4.
        if (pageIndex == 1 && universityCategoryList.getData().size() < 10) {

        } else {
            pageIndex = pageIndex + 1;
        }

    }

    @m_2
    public void getPermissionEvent(PermissionEvent permissionEvent) {
        // Either grant type hides the VIP banner.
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
                Navigator.openOrderMode("single", "学科选校", category.replace("/", "+"));
                break;
        }
    }
}
