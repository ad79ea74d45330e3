/*
 * Lists universities that enroll students in a searched major, page by page, filtered by a year,
 * subject category and level chosen in a right-side drawer. initPresenter asks the presenter for
 * the filter options. showSelectData then picks default filters, shows them and issues the first
 * page request through loadSchools, and showMajorEnroll appends each page to the adapter. The
 * fields year, category, level, majorName and page hold the current query and are shared by the
 * search box, the drawer, pull-to-refresh, load-more and the share link. initData must run before
 * initListener, which uses the adapter it creates, and initView must run before initPresenter,
 * which uses its presenters.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.MajorEnroll;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.bean.UniversitySelectDataBean;
import com.talletia.bestwill.dialogfragment.SureTipsDialogFragment;
import com.talletia.bestwill.view.LastInputEditText;
import com.talletia.bestwill.view.YearAccountLevelRighterView;

import adapter.MajorEnrollAdapter;
import event.PermissionEvent;
import org.greenrobot.eventbus.EventBus;
import eventbus.EventListener;
import listener.FillRighterListener;
import presenter.MajorEnrollPresenter;
import presenter.SharePresenter2;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import util.LayoutInflaters;
import util.Navigator;
import util.StringUtils;
import util.ToastUtils;
import view.MajorEnrollView;
import view.ShareResultView;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class MajorChooseSchoolActivity extends NewBaseActivity implements MajorEnrollView, OnLoadMoreListener, OnRefreshListener, EventListener, ShareResultView {
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.tvTitlename)
    TextView tvTitlename;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvlevel)
    TextView tvlevel;
    @BindView(R.id.llYear)
    LinearLayout llYear;
    @BindView(R.id.llSubject)
    LinearLayout llSubject;
    @BindView(R.id.edtSearch)
    LastInputEditText edtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mighterView)
    YearAccountLevelRighterView mighterView;
    @BindView(R.id.mll_vip)
    LinearLayout mll_vip;


    /**
     * Query state: page is the next page number to request and is reset to 1 by every new search,
     * filter change or refresh. year, category and level stay empty until showSelectData or the
     * drawer fills them.
     */
    public int year;
    public String category;
    public String level;
    public String majorName;
    public int page;
    public MajorEnrollPresenter schoolPresenter;
    public MajorEnrollAdapter schoolAdapter;

    /**
     * Created on first use by showTip and then kept, so later tips reuse the same dialog.
     */
    public SureTipsDialogFragment tipsDialog;
    public SharePresenter2 collectPresenter;


    @Override
    public void showShareData(ShareDataBean data) {
        String webUrl = ServerHost.url("https://portal.example/h5/index.html#/majorChoiceSchool?majorName=") + majorName + "&category=" +
                category + "&students=" + studentsOrigin + "&year=" + year + "&enrollType=" + level +
                "&isWatermark=0&userId=" + userId + "&key=专业选校";
        showShareDialog(data.getTitle(), data.getContent(), data.getImg(), webUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_major_school;
    }

    @Override
    public void showMajorEnroll(MajorEnroll enroll) {
        // A first page replaces the list: the VIP banner is hidden, the no-more-data flag left by
        // an earlier query is cleared and old rows are removed before the new ones are added. An
        // empty first page shows the card empty view.
        if (page == 1) {
            mll_vip.setVisibility(View.GONE);
            swipeRefreshLayout.resetNoMoreData();
            schoolAdapter.getData().clear();
            if (enroll.getData().size() == 0) {
                schoolAdapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }
        // An empty later page marks the end, so the layout stops offering load-more until a first
        // page resets it.
        if (page > 1 && enroll.getData().size() == 0)
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        // The score type comes from each response and applies to every row shown, including rows
        // from earlier pages.
        schoolAdapter.setScoreType(enroll.getIsAvg());
        schoolAdapter.addData(enroll.getData());
        // After any later page the counter always advances, but after the first page only when it
        // held at least 10 rows. For example, 7 rows keep page at 1 and 10 rows move it to 2. A
        // short first page also stays under the threshold in onLoadMore, so no further page is fetched.
        if (page != 1 || enroll.getData().size() >= 10)
            page++;
    }

    @Override
    public void initData() {
        tvTitlename.setText("专业选校");
        // The adapter is created here and initListener attaches its click listener, so this method
        // must run first.
        schoolAdapter = new MajorEnrollAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(schoolAdapter);
        // Locking the drawer closed stops swipe gestures from opening it, so it opens only through
        // openDrawer in onClick.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//就是这段代码，解除手势
        // A default major name keeps majorName non-blank, so the first loadSchools call from
        // showSelectData sends a request instead of showing a toast.
        majorName = "计算机";
        // NewBaseActivity.onCreate has registered this activity on EventBus already.
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the university detail screen for the tapped row and passes only its
                // university name.
                MajorEnroll.DataBean item = (MajorEnroll.DataBean) adapter.getItem(position);
                Intent intent = new Intent(MajorChooseSchoolActivity.this, UniversityDetailsActivity.class);
                intent.putExtra("name", item.getUniversityName());
                startActivity(intent);
            }
        });
        mighterView.setFillRighterListener(new FillRighterListener() {
            @Override
            public void onConfirm(String year, String subjectType, String grade) {
                // Integer.parseInt runs before any field is assigned, so a non-numeric year leaves
                // the previous query untouched and only shows a toast. A null or empty year is
                // rejected before parsing.
                try {
                    if (year != null && !year.isEmpty()) {
                        MajorChooseSchoolActivity.this.year = Integer.parseInt(year);
                        MajorChooseSchoolActivity.this.category = subjectType;
                        MajorChooseSchoolActivity.this.level = grade;
                        tvYear.setText(year);
                        tvSubject.setText(subjectType);
                        tvlevel.setText(grade);
                        // A confirmed filter always starts again from page 1.
                        page = 1;
                        loadSchools();
                    } else {
                        ToastUtils.showShortToast("年份不能为空");
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast("年份格式不正确");
                    e.printStackTrace();
                }
            }

            @Override
            @SuppressLint("WrongConstant")
            public void close() {
                mDrawerLayout.closeDrawer(Gravity.END);//关闭滑动菜单
            }
        });

    }

    @Override
    public void initView() {
        // The presenters are built here and first used in initPresenter, so this method must run
        // before it.
        schoolPresenter = new MajorEnrollPresenter(this);
        collectPresenter = new SharePresenter2(this);
    }

    @Override
    public void initPresenter() {
        // The filter-options reply goes to showSelectData, which sets the defaults and triggers
        // the first list load.
        schoolPresenter.loadUniversitySelect(studentsOrigin, userId);
        // The one-time flag is read with a default of true and then stored as false, so
        // loadMajorName runs only once for this preference store.
        if (prefs.getBoolean("PROFESSIONAL_SCHOOL_SELECTION_SHOW", true)) {
            schoolPresenter.loadMajorName("majorEnrollMsg");
            prefs.putBoolean2("PROFESSIONAL_SCHOOL_SELECTION_SHOW", false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts at page 1. finishRefresh runs right after the request is issued, so the spinner
        // stops before the response arrives.
        page = 1;
        loadSchools();
        swipeRefreshLayout.finishRefresh();
    }

    public final void loadSchools() {
        // A blank major name sends no request and only shows a toast.
        if (!StringUtils.isBlank(majorName))
            schoolPresenter.enrollMajor(majorName, studentsOrigin, page, category, null, userId, level, year);
        else
            ToastUtils.showShortToast("请输入需要搜索的专业");
    }

    @Override
    public void hideLoading() {
        // The banner shown here is hidden again by showMajorEnroll whenever a first page arrives.
        mll_vip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVipLayout() {
        mll_vip.setVisibility(View.GONE);
    }


    @Override
    public void showTip(String tip) {
        if (tipsDialog == null)
            tipsDialog = new SureTipsDialogFragment();
        // The isAdded check keeps the single dialog instance from being shown twice while it is on
        // screen. Its arguments are replaced with the new tip each time it is shown.
        if (!tipsDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("content", tip);
            tipsDialog.setArguments(bundle);
            tipsDialog.show(getSupportFragmentManager(), "diaolog");
        }
    }

    @Subscribe
    public void getPermissionEvent(PermissionEvent event) {
        // Either a VIP activation or a granted permission hides the banner, and other event types
        // are ignored.
        if (event.getType() == PermissionEvent.TYPE_VIP_ACTIVATED || event.getType() == PermissionEvent.TYPE_PERMISSION_GRANTED)
            mll_vip.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next page is requested only when the adapter already holds at least 10 rows.
        // finishLoadMore is called at once, whether or not a request was sent.
        if (schoolAdapter.getData().size() > 9)
            loadSchools();
        swipeRefreshLayout.finishLoadMore();
    }

    @OnClick({R.id.flBack, R.id.llYear, R.id.llSubject, R.id.tvSearch, R.id.flShare, R.id.iv_filter, R.id.iv_school_collect})
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.flShare:
                collectPresenter.loadShare("专业选校");
                break;
            case R.id.llYear:
            case R.id.llSubject:
            case R.id.iv_filter:
                // The year, subject and filter buttons all open the same drawer. Its selection is
                // first restored to the current query so that it matches what is on screen.
                mighterView.restoreSelection(year, category, level);
                mDrawerLayout.openDrawer(Gravity.END); //打开滑动菜单
                break;
            case R.id.tvSearch:
                page = 1;
                // The typed text replaces majorName before loading, and a blank entry is caught by
                // loadSchools.
                majorName = edtSearch.getText().toString();
                loadSchools();
                break;
            case R.id.iv_school_collect:
                // Passes the current majorName, which can differ from the search box text if the
                // box was edited without searching.
                Navigator.openOrderMode("single", "专业选校", majorName);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops getPermissionEvent from being delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);// 解绑 Eventbus
    }

    @Override
    public void showSelectData(UniversitySelectDataBean universitySelectDataBean) {
        // A null response or null data only shows a failure toast and leaves the query unchanged,
        // so no list is loaded.
        if (universitySelectDataBean != null && universitySelectDataBean.getData() != null) {
            mighterView.setDefaultData(universitySelectDataBean.getData());//赋值给右边滑动菜单
            // The stored subject is split on '+' and only its first part is used, so "物理+化学+生物"
            // gives "物理".
            String subject = prefs.getString("CATEGORY", "物理");
            String[] subs = subject.split("\\+");
            // For "物理" or "历史", the category is matched against the first entry's category list.
            // An exact match wins; otherwise, for a subject containing "理", the first entry
            // containing "理" wins. Any other entry overwrites category, so with no match it ends
            // as the last entry. Example: "历史" with ["理科", "文科"] sets "理科" and then "文科", giving
            // "文科".
            if (subs[0].equals("物理") || subs[0].equals("历史")) {
                try {
                    ArrayList<String> list = universitySelectDataBean.getData().getData().get(0).getCategory();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).equals(subs[0])) {
                            category = subs[0];
                            break;
                        } else if (subs[0].contains("理") && list.get(j).contains("理")) {
                            category = list.get(j);
                            break;
                        } else
                            category = list.get(j);
                    }
                } catch (Exception e) {
                    category = subs[0];
                }
            } else if (universitySelectDataBean.getData().getAcquiescence() != null)
                category = universitySelectDataBean.getData().getAcquiescence().getCategory();
            else
                category = subs[0];

            // Without a server default, the year falls back to a fixed constant. The level always
            // comes from the drawer view, after setDefaultData has filled it.
            if (universitySelectDataBean.getData().getAcquiescence() == null) {
                year = 2023;
            } else
                year = universitySelectDataBean.getData().getAcquiescence().getYear();
            level = mighterView.getLevel();
            tvYear.setText(String.valueOf(year));//视图赋值
            tvSubject.setText(category);
            tvlevel.setText(level);
            // The first list load starts here, at page 1, once all three filters are known.
            page = 1;
            loadSchools();//加载数据
        } else
            ToastUtils.showShortToast("数据加载失败");
    }


}
