/*
 * Lists universities for a score range and lets the user share or save that range. initView
 * creates the two presenters, and initPresenter uses similarPresenter to start loading.
 * showSelectData fills the year/category drawer with defaults and then runs the first search.
 * searchScores checks the two score fields and asks the presenter for one page; showUniversity
 * receives that page, appends its rows and moves the page counter forward. The refresh gesture,
 * the drawer confirm and the search button all reset page to 1 before searching, so the next reply
 * replaces the list instead of extending it.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.UniversityAdapter2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.bean.University;
import com.talletia.bestwill.bean.UniversityData;
import com.talletia.bestwill.bean.UniversitySelectData;
import com.talletia.bestwill.bean.UniversitySelectDataBean;
import com.talletia.bestwill.view.LastInputEditText;
import com.talletia.bestwill.view.YearAccountRighterView;

import view.ShareResultView;
import view.UniversitySelectView;

import java.util.ArrayList;

import event.PermissionEvent;

import listener.FillRighterListener;

import org.greenrobot.eventbus.EventBus;
import bus.EventListener;

import presenter.SharePresenter2;
import presenter.UniversityDataPresenter2;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import util.LayoutInflaters;
import util.Navigator;
import util.TextHelper;
import util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SameDestinationActivity extends NewBaseActivity implements UniversitySelectView, OnLoadMoreListener, OnRefreshListener, EventListener, ShareResultView {
    @BindView(R.id.edt_search)
    LastInputEditText edtSearch;
    @BindView(R.id.edt_search2)
    LastInputEditText edtSearch2;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.ll_subject)
    LinearLayout llSubject;
    @BindView(R.id.ll_year)
    LinearLayout llYear;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.mighterView)
    YearAccountRighterView mighterView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.swipeTarget)
    RecyclerView recyclerView;
    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.ll_vip)
    LinearLayout mll_vip;
    /**
     * Exam year sent with every search, first set by showSelectData or by the drawer's confirm
     * callback.
     */
    public int year;
    /**
     * Page to request next; a value of 1 tells showUniversity to clear the list before adding
     * rows.
     */
    public int page;
    /**
     * Subject category sent with every search and shown in tvSubject; showSelectData chooses the
     * default.
     */
    public String category;
    public UniversityDataPresenter2 similarPresenter;
    public UniversityAdapter2 resultAdapter;
    public SharePresenter2 shareHelper;
    public String minScore;    // 最小分数（纯数字）
    public String maxScore;    // 最大分数（纯数字）

    @Override
    public int getLayoutId() {
        return R.layout.activity_same_direction;
    }

    /**
     * Sets the default range 600–610 in both fields; searchScores reads the field text, not these
     * two fields, when it builds a request.
     */
    @Override
    public void initData() {
        minScore = "600";
        maxScore = "610";
        edtSearch.setText("600");
        edtSearch2.setText(maxScore);
        tvTitlename.setText("同分去向");
        resultAdapter = new UniversityAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(resultAdapter);
        // Locked closed so the drawer cannot be swiped open; onClick still opens it with
        // openDrawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // NewBaseActivity.onCreate has registered this activity on EventBus already.
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Each adapter item is a University, and only its name is passed to the detail
                // screen.
                University university = (University) baseQuickAdapter.getItem(position);
                Intent intent = new Intent(SameDestinationActivity.this, UniversityDetailsActivity.class);
                intent.putExtra("name", university.getUniversityName());
                startActivity(intent);
            }
        });
        // Drawer confirm applies the chosen year and category and restarts from page 1, so the
        // results are replaced rather than appended.
        mighterView.setFillRighterListener(new FillRighterListener() {
            @Override
            public void onConfirm(String year, String category, String score) {
                // The year string must be numeric, because Integer.parseInt throws
                // NumberFormatException otherwise.
                SameDestinationActivity.this.year = Integer.parseInt(year);
                SameDestinationActivity.this.category = category;
                tvYear.setText(year);
                tvSubject.setText(category);
                page = 1;
                searchScores();
            }

            @Override
            @SuppressLint("WrongConstant")
            public void close() {
                mDrawerLayout.closeDrawer(Gravity.END);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Depends on similarPresenter, which initView creates; studentsOrigin and userId are
        // inherited fields.
        similarPresenter.loadDirection(studentsOrigin,userId);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        searchScores();
        // The indicator stops as soon as searchScores returns, including when validation rejected
        // the input with a toast.
        swipeRefreshLayout.finishRefresh();
    }


    @Override
    public void initView() {
        similarPresenter = new UniversityDataPresenter2(this);
        shareHelper = new SharePresenter2(this);
    }

    @Override
    public void hideVip() {
        mll_vip.setVisibility(View.GONE);
    }

    /**
     * Reads both fields, rejects empty or non-numeric text with a toast, and stores the ordered
     * pair in minScore/maxScore. Only values from 100 to 750 reach loadAll, which receives the
     * lower bound first. Example: fields "620" and "600" store minScore "600" and maxScore "620",
     * then call loadAll(year, 600, 620, page, ...).
     */
    public final void searchScores() {
        String minText = edtSearch.getText().toString().trim();
        String maxText = edtSearch2.getText().toString().trim();

        // 输入校验
        if (TextHelper.isEmpty(minText) || TextHelper.isEmpty(maxText)) {
            ToastUtils.showShortToast("请输入100~750的分数");
            return;
        }

        // Text that is not a whole number, or that is too large for an int, lands in the catch
        // below.
        try {
            int minVal = Integer.parseInt(minText);
            int maxVal = Integer.parseInt(maxText);

            // 自动修正分数范围
            if (minVal > maxVal) {
                // The ordered pair is stored before the range check runs, and showShareData later
                // reads it.
                minScore = String.valueOf(maxVal);
                maxScore = String.valueOf(minVal);
            } else {
                minScore = String.valueOf(minVal);
                maxScore = String.valueOf(maxVal);
            }

            // 检查分数范围
            if (minVal < 100 || minVal > 750 || maxVal < 100 || maxVal > 750) {
                ToastUtils.showShortToast("请输入100~750的分数");
                return;
            }

            // 请求数据
            similarPresenter.loadAll(year, Math.min(minVal, maxVal), Math.max(minVal, maxVal), page, category,studentsOrigin,userId);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast("请输入有效的分数");
        }
    }


    /**
     * Handles one page of search results. The clear and the empty-view setup run only when page is
     * 1, that is, for a new search.
     */
    @Override
    public void showUniversity(UniversityData universityData) {
        if (page == 1) {
            mll_vip.setVisibility(View.GONE);
            // Re-enables load-more, which an earlier search may have switched off with
            // finishLoadMoreWithNoMoreData.
            swipeRefreshLayout.resetNoMoreData();
            resultAdapter.getData().clear();
            resultAdapter.notifyDataSetChanged();
            if (universityData.getData().size() == 0) {
                resultAdapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }
        // An empty later page marks the end of the list, and the footer stops offering more.
        if (page > 1 && universityData.getData().size() == 0) {
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        resultAdapter.addData(universityData.getData());
        // A first page with under 10 rows leaves page at 1; any other reply advances it. For
        // example, 10 rows on page 1 make page 2, and onLoadMore then asks for page 2. With 7 rows, page
        // stays 1 and onLoadMore sends nothing.
        if (page == 1 && universityData.getData().size() < 10) {
        } else {
            page++;
        }
    }

    /**
     * Asks for the next page only when the list already holds at least 10 rows. The loader is
     * released right away either way.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (resultAdapter.getData().size() > 9)
            searchScores();
        swipeRefreshLayout.finishLoadMore();
    }

    /**
     * Fills the drawer with the server's options and chooses the starting category and year, then
     * runs the first search. The saved "CATEGORY" preference is split on "+" and only its first
     * part is used.
     */
    @Override
    public void showSelectData(UniversitySelectDataBean universitySelectDataBean) {
        mighterView.setDefaultData(universitySelectDataBean.getData());
        String spCategory = prefs.getString("CATEGORY", "物理");
        String[] categories = spCategory.split("\\+");

        // For the saved first parts "物理" or "历史", the loop walks the first option's category list.
        // An exact match wins. If the saved value contains "理", the first entry containing "理"
        // wins. Otherwise each entry overwrites category, so the last one stays. Example: saved
        // "物理" and list ["物理类","历史类"] give "物理类".
        if (categories[0].equals("物理") || categories[0].equals("历史")) {
            try {
                ArrayList<String> categoryList = ((UniversitySelectData) universitySelectDataBean.getData().getData().get(0)).getCategory();
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).equals(categories[0])) {
                        category = categories[0];
                        break;
                    }
                    if (categories[0].contains("理") && categoryList.get(i).contains("理")) {
                        category = categoryList.get(i);
                        break;
                    }
                    category = categoryList.get(i);
                }
            } catch (Exception e) {
                category = categories[0];
            }
        } else {
            // Any other saved value falls back to the server's default category.
            category = universitySelectDataBean.getData().getAcquiescence().getCategory();
        }

        year = universitySelectDataBean.getData().getAcquiescence().getYear();
        tvYear.setText(year + "");
        tvSubject.setText(category);

        page = 1;
        searchScores();
    }


    /**
     * Makes the VIP layout visible; hideVip and the first page in showUniversity hide it again.
     */
    @Override
    public void hideLoading() {
        mll_vip.setVisibility(View.VISIBLE);
    }

    /**
     * EventBus subscriber: opening or renewing VIP hides the VIP layout.
     */
    @Subscribe
    public void getPermissionEvent(PermissionEvent event) {
        if (event.getType() == PermissionEvent.VIP_OPENED ||
                event.getType() == PermissionEvent.VIP_RENEWED) {
            mll_vip.setVisibility(View.GONE);
        }
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.fl_back, R.id.ll_subject, R.id.ll_year, R.id.tv_search, R.id.tv_save, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back: // 返回
                finish();
                break;
            case R.id.ll_subject: // 科目选择
            case R.id.ll_year: // 年份选择
                // The subject row and the year row both open the same drawer, preselected with the
                // current year and category.
                mighterView.selectYearAndCategory(year, category);
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.tv_search: // 搜索
                page = 1;
                searchScores();
                break;
            case R.id.tv_share: // 分享
                // Sharing checks only the first score field. The presenter's reply arrives in
                // showShareData.
                String shareScoreStr = edtSearch.getText().toString().trim();

                if (TextUtils.isEmpty(shareScoreStr)) {
                    ToastUtils.showShortToast("请输入分数");
                    return;
                }

                try {
                    int shareScore = Integer.parseInt(shareScoreStr);
                    if (shareScore < 100 || shareScore > 750) {
                        ToastUtils.showShortToast("请输入100~750的分数");
                        return;
                    }
                    shareHelper.loadShare("同分去向");
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast("请输入有效的分数");
                }
                break;
            // Saving checks both fields, orders them and passes the range as "min-max". Example:
            // "610" and "600" give "600-610".
            case R.id.tv_save:
                String minScoreStr = edtSearch.getText().toString().trim();
                String maxScoreStr = edtSearch2.getText().toString().trim();

                if (TextUtils.isEmpty(minScoreStr) || TextUtils.isEmpty(maxScoreStr)) {
                    ToastUtils.showShortToast("请输入分数");
                    return;
                }

                try {
                    int minScoreVal = Integer.parseInt(minScoreStr);
                    int maxScoreVal = Integer.parseInt(maxScoreStr);

                    if (minScoreVal < 100 || minScoreVal > 750 ||
                            maxScoreVal < 100 || maxScoreVal > 750) {
                        ToastUtils.showShortToast("请输入100~750的分数");
                        return;
                    }

                    if (minScoreVal > maxScoreVal) {
                        maxScore = String.valueOf(minScoreVal);
                        minScore = String.valueOf(maxScoreVal);
                    } else {
                        minScore = String.valueOf(minScoreVal);
                        maxScore = String.valueOf(maxScoreVal);
                    }

                    Navigator.openOrderMode("single", "同分去向", minScore + "-" + maxScore);
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast("请输入有效的分数");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration that NewBaseActivity.onCreate performs.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showShareData(ShareDataBean shareDataBean) {
        String title = shareDataBean.getTitle();
        String content = shareDataBean.getContent();
        String path = ServerHost.url("http://app.example/appShare/index.html#/similarScoreDirection?")
                + "category=" + category
                + "&minScore=" + minScore
                + "&maxScore=" + maxScore
                + "&students=" + studentsOrigin
                + "&year=" + year
                + "&isWatermark=0"
                + "&key=同分去向";
        String imgUrl = shareDataBean.getImg();
        showShareDialog(title, content, imgUrl, path);
    }
}
