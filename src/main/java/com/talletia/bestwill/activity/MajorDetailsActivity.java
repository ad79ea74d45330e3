/*
 * Shows one major's details: its code and category, four tabbed text pages, job statistics,
 * similar majors, and a paged list of universities that offer it. initData reads the education
 * level and major name from the intent and fires four presenter requests. Each answer arrives
 * through its own MajorDetailsView callback, which fills one section. The university list is
 * paged: the fields page, loading and hasMore are shared between the scroll-bottom listener, which
 * asks for the next page, and appendUniversities, which grows the same list the adapter displays.
 * A scroll listener also shrinks the major-name header over the first 190 dp of scrolling.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.SimilarMajorAdapter;
import com.talletia.bestwill.adapter.UniversityAdapter;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.MajorInfo;
import com.talletia.bestwill.bean.MajorJobsBasic;
import com.talletia.bestwill.mvp.presenter.MajorDetailsPresenter;
import com.talletia.bestwill.mvp.view.MajorDetailsView;
import com.talletia.bestwill.pageAdapter.MajorPagerAdapter;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.storage.PreferenceHelper;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.talletia.bestwill.ui.ScrollBottomScrollView;

import java.util.ArrayList;
import java.util.List;

public class MajorDetailsActivity extends BaseActivity implements MajorDetailsView {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView majorNameView;
    private TextView categoryView;
    private ImageButton backButton;
    private MajorDetailsPresenter presenter;
    private TextView codeView;
    private RecyclerView similarRecycler;
    private RecyclerView universityRecycler;
    private ScrollBottomScrollView scrollView;
    private TextView rankingView;
    private TextView salaryView;
    private TextView industryView;
    private TextView cityView;
    private LinearLayout jobsLayout;
    private TextView jobsView;
    private ImageView jobsIcon;
    private LinearLayout similarLayout;
    private LinearLayout universityLayout;
    private LinearLayout errorLayout;

    private UniversityAdapter universityAdapter;

    private PreferenceHelper prefs;
    private String education;
    private String major;
    /**
     * Starts at 1 for the first request and is incremented before each loadMoreUniversities call,
     * so the first extra request asks for page 2.
     */
    private int page = 1;
    /**
     * This is the one backing list handed to UniversityAdapter. appendUniversities grows it and
     * then calls notifyDataSetChanged, so it must stay the same instance; the capacity of 8 only
     * sizes the initial array.
     */
    private List<String> universities = new ArrayList<>(8);
    /**
     * True while a university page request is in flight. It stops repeated scroll-bottom events
     * from sending duplicate requests.
     */
    private boolean loading = false;
    /**
     * Only appendUniversities changes this; a null or empty page sets it false and stops further
     * paging.
     */
    private boolean hasMore = true;
    private String origin;

    private ArrayList<String> similarMajors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_major_details);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        this.tabLayout = findViewById(R.id.xtl_major_details);
        this.viewPager = findViewById(R.id.vp_major_details);
        this.majorNameView = findViewById(R.id.tv_major_name);
        this.categoryView = findViewById(R.id.tv_major_category);
        this.backButton = findViewById(R.id.ib_major_back);
        this.codeView = findViewById(R.id.tv_major_code);
        this.similarRecycler = findViewById(R.id.rv_major_similar);
        this.universityRecycler = findViewById(R.id.rv_major_universitys);
        this.scrollView = findViewById(R.id.sv_major_details);
        this.rankingView = findViewById(R.id.tv_major_ranking);
        this.salaryView = findViewById(R.id.tv_major_salary);
        this.industryView = findViewById(R.id.tv_major_industry);
        this.cityView = findViewById(R.id.tv_major_city);
        this.jobsLayout = findViewById(R.id.ll_major_jobs);
        this.jobsView = findViewById(R.id.tv_major_jobs);
        this.jobsIcon = findViewById(R.id.iv_major_jobs);
        this.similarLayout = findViewById(R.id.ll_major_similar);
        this.universityLayout = findViewById(R.id.ll_major_universitys);
        this.errorLayout = findViewById(R.id.ll_error);
    }

    @Override
    protected void initData() {
        // With focus and nested scrolling off, the two RecyclerViews lay out fully inside the
        // outer ScrollBottomScrollView and do not scroll on their own. The outer view then does
        // all the scrolling that drives both of its listeners.
        similarRecycler.setFocusable(false);
        universityRecycler.setFocusable(false);
        universityRecycler.setNestedScrollingEnabled(false);
        similarRecycler.setNestedScrollingEnabled(false);
        Intent intent = getIntent();
        education = intent.getStringExtra("education");
        major = intent.getStringExtra("major");
        presenter = new MajorDetailsPresenter(this, this);
        // The name from the intent is shown at once, before any request returns.
        majorNameView.setText(major);
        presenter.loadMajorInfo(education, major);
        presenter.loadJobsBasic(education, major);
        // Note the argument order: this call takes major first, unlike loadMajorInfo and
        // loadJobsBasic.
        presenter.loadSimilarMajors(major, education);

        prefs = new PreferenceHelper(this);
        // Stored in a field so that every later page request uses the same origin as the first
        // one.
        origin = prefs.getString("STUDENTS_ORIGIN", "广东");
        presenter.loadUniversities(major, page, origin);
        // Set before any scrolling can happen, so reaching the bottom before the first page
        // arrives cannot request page 2.
        loading = true;
        // showMajorInfo, showUniversities, showJobs and showError each call hideLoading2, so
        // whichever of them arrives first ends the indicator.
        showLoading2();
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        jobsLayout.setOnClickListener(this);
        jobsView.setOnClickListener(this);
        jobsIcon.setOnClickListener(this);
        // Load the next page of universities when scrolled to the bottom
        scrollView.setOnScrollBottomListener(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                if (!loading && hasMore) {
                    loading = true;
                    page++;
                    presenter.loadMoreUniversities(major, page, origin);
                }
            }

        });

        // Shrink the major name header as the page scrolls
        scrollView.setScrollViewListener(new ScrollBottomScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollBottomScrollView view, int scrollX, int scrollY, int oldX, int oldY) {
                // Converts 190 dp to pixels so the shrink distance looks the same at every screen
                // density.
                final int maxPageScroll = DensityUtil.dip2px(MajorDetailsActivity.this, 190);
                if (scrollY <= maxPageScroll) {
                    // alpha runs from 0 to 1 across that distance. For example, at density 3
                    // maxPageScroll is 570 px, so scrollY 285 gives alpha 0.5, a top padding of
                    // (int)(98 * 0.5) = 49 px and a text size of 21.5; past 570 the padding is 0
                    // and the size is 20.
                    float alpha = scrollY * 1f / maxPageScroll;
                    majorNameView.setPadding(0, (int) (98 * (1f - alpha)), 0, 0);
                    majorNameView.setTextSize(23 - 3f * alpha);
                } else {
                    majorNameView.setPadding(0, 0, 0, 0);
                    majorNameView.setTextSize(20);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
        // The jobs row's container, text and icon each have their own listener, and all three lead
        // to the same action.
        if (v == this.jobsLayout || v == this.jobsView || v == this.jobsIcon) {
            openJobs();
        }
    }

    private void openJobs() {
        // Not logged in leads to the login prompt. A logged-in vip or expert user opens
        // MajorJobsActivity, with the major passed under both "majorName" and "major". Any other
        // logged-in user is sent to the VIP page.
        if (prefs.getInt("USER_ID") <= 0) {
            startActivity(new Intent(MajorDetailsActivity.this, NotLoginActivity.class));
        } else {
            String userType = this.prefs.getString("USER_TYPE", "vistor");
            if (TextUtils.equals(userType, "vip") || TextUtils.equals(userType, "expert")) {
                Intent intent = new Intent(MajorDetailsActivity.this, MajorJobsActivity.class);
                intent.putExtra("majorName", major);
                intent.putExtra("education", education);
                intent.putExtra("major", major);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, VIPDetailActivity.class));
            }
        }
    }

    @Override
    public void showMajorInfo(MajorInfo majorInfo) {
        hideLoading2();
        // String.valueOf guarantees the text overload of setText is used. If the code is an int,
        // passing it directly would select setText(int), which looks up a string resource.
        codeView.setText(String.valueOf(majorInfo.getMajorCode()));
        categoryView.setText(majorInfo.getMajorType());
        // A limit of 4 covers every other page of the four tabs, so each tab page stays alive once
        // created.
        this.viewPager.setOffscreenPageLimit(4);
        this.viewPager.setAdapter(new MajorPagerAdapter(this, majorInfo));
        // setupWithViewPager fills the tabs from the adapter, so the fixed labels below have to be
        // added after it to replace those tabs. Their order must match the page order of
        // MajorPagerAdapter, because tapping a tab selects by position.
        this.tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("专业介绍"));
        tabLayout.addTab(tabLayout.newTab().setText("培养目标"));
        tabLayout.addTab(tabLayout.newTab().setText("培养要求"));
        tabLayout.addTab(tabLayout.newTab().setText("培养课程"));
    }

    @Override
    public void showUniversities(List<String> universities) {
        hideLoading2();
        this.loading = false;
        // The first page goes into the shared backing list. The visibility check that follows
        // looks at this page alone.
        this.universities.addAll(universities);
        if (universities.size() == 0) {
            universityLayout.setVisibility(View.GONE);
        } else {
            universityLayout.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(MajorDetailsActivity.this);
        this.universityRecycler.setLayoutManager(layoutManager);
        this.universityRecycler.addItemDecoration(new DividerItemDecoration(MajorDetailsActivity.this, 1));
        // The adapter wraps this.universities directly, so later appends only need
        // notifyDataSetChanged.
        universityAdapter = new UniversityAdapter(MajorDetailsActivity.this, this.universities);
        this.universityRecycler.setAdapter(universityAdapter);
        universityAdapter.setOnItemClickListener(new UniversityAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(MajorDetailsActivity.this, UniversityDetailsActivity.class);
                // The position indexes the shared list, so universities appended later in paging
                // resolve correctly.
                intent.putExtra("name", MajorDetailsActivity.this.universities.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void appendUniversities(List<String> universities) {
        this.loading = false;
        // An empty or null page marks the end of the list, and the scroll-bottom guard then sends
        // no more requests.
        this.hasMore = universities != null && universities.size() > 0;
        if (universities != null) {
            this.universities.addAll(universities);
        }
        // universityAdapter is created in showUniversities. A later page can only be requested
        // after that callback has cleared loading, so the adapter already exists here.
        this.universityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showJobs(MajorJobsBasic jobs) {
        hideLoading2();
        rankingView.setText(jobs.getJobRanking());
        salaryView.setText(jobs.getAveragePay());
        industryView.setText(jobs.getIndustry());
        cityView.setText(jobs.getCity());
    }

    @Override
    public void showError() {
        hideLoading2();
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSimilarMajors(List<String> similarMajors) {
        // Results are appended to the field list, which the item click listener below also reads
        // by position.
        this.similarMajors.addAll(similarMajors);
        // Leave out the major currently shown
        for (int i = 0; i < this.similarMajors.size(); i++) {
            if (TextUtils.equals(this.similarMajors.get(i), this.major)) {
                this.similarMajors.remove(i);
            }
        }
        // When nothing is left after the filter, the method returns before making the section
        // visible or creating its adapter.
        if (this.similarMajors.size() == 0) {
            return;
        }
        this.similarLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MajorDetailsActivity.this);
        this.similarRecycler.setLayoutManager(layoutManager);
        this.similarRecycler.addItemDecoration(new DividerItemDecoration(MajorDetailsActivity.this, 1));
        SimilarMajorAdapter similarMajorAdapter = new SimilarMajorAdapter(MajorDetailsActivity.this, this.similarMajors);
        this.similarRecycler.setAdapter(similarMajorAdapter);
        similarMajorAdapter.setOnItemClickListener(new SimilarMajorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens another instance of this same activity for the chosen major, keeping the
                // current education level.
                Intent intent = new Intent(MajorDetailsActivity.this, MajorDetailsActivity.class);
                intent.putExtra("education", education);
                intent.putExtra("major", MajorDetailsActivity.this.similarMajors.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
