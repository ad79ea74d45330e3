/*
 * Shows one major's details: header figures, a four-page pager and a button that adds the major to
 * favorites or removes it. The pages are an introduction, an employment web page, similar majors
 * and related universities. initData reads the major name and level from the launching intent,
 * initView creates the two presenters and initPresenter uses them to request the major info and
 * the favorite state. showMajorInfo fills the header and only then builds the pages, because each
 * page takes its arguments from the loaded info. showAttention keeps the button's text and colors
 * in line with the favorite state.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.Attention;
import com.talletia.bestwill.bean.AttentionData;
import com.talletia.bestwill.bean.MajorInfoData;
import com.talletia.bestwill.bean.MajorInfos;
import com.talletia.bestwill.bean.TabEntity;
import com.talletia.bestwill.fragment.IntroductionFragment;
import com.talletia.bestwill.fragment.RelationSchoolFragment;
import com.talletia.bestwill.fragment.SimilarMajorFragment;
import com.talletia.bestwill.webview.NoTitleWebViewFragment;

import adapter.FragmentListPagerAdapter;
import presenter.AttentionPresenter2;
import presenter.FavoritePresenter;
import util.Navigator;
import util.StringUtils;
import util.ToastUtils;
import view.MajorInfoView;
import view.SimpleActionView;

import java.util.ArrayList;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import androidx.core.content.ContextCompat;

public class MajorDetailActivity extends NewBaseActivity implements MajorInfoView, SimpleActionView {

    @BindView(R.id.tv_addmajor)
    TextView tv_addmajor;
    @BindView(R.id.tab_layout)
    CommonTabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvTitlename)
    TextView tvTitlename;
    @BindView(R.id.tv_xueli)
    TextView tv_xueli;
    @BindView(R.id.tv_bili)
    TextView tv_bili;
    @BindView(R.id.tv_jiuyelv)
    TextView tv_jiuyelv;
    @BindView(R.id.tv_averagemoney)
    TextView tv_averagemoney;
    /**
     * Taken from the intent extras. The info request and the favorite-state queries use these
     * values, while the favorite toggle uses the values held in majorInfo.
     */
    public String majorName;
    public String level;
    /**
     * Stays null until showMajorInfo runs, and onClick checks it before changing favorites.
     */
    public MajorInfos majorInfo;
    public AttentionPresenter2 presenter;
    public FavoritePresenter collectPresenter;
    /**
     * Latest favorite state. It is null until the first reply, and a null reply leaves it null and
     * the button unchanged.
     */
    public Attention attention;


    @Override
    public int getLayoutId() {
        return R.layout.activity_major_detail;
    }

    @Override
    public void initData() {
        majorName = getIntent().getStringExtra("majorName");
        level = getIntent().getStringExtra("level");
        tvTitlename.setText(majorName);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        // Both requests start here, and their replies are handled separately by showMajorInfo and
        // showAttention.
        presenter.loadMajorInfo(majorName, level);
        presenter.loadAttention(userId, majorName, level);
    }

    @Override
    public void initView() {
        // Must run before initPresenter, which calls the presenter built here.
        presenter = new AttentionPresenter2(this);
        collectPresenter = new FavoritePresenter(this);
    }

    /**
     * The tab titles follow the same order as the pages added in initFragments. Tab i selects page
     * i, so the two lists must change together.
     */
    public String[] tabTitles = new String[]{"简介", "就业", "类似专业", "相关院校"};
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ArrayList<Fragment> fragments;

    public void initFragments() {
        // Each page gets its own Bundle. The variable is reassigned to a new instance, so the
        // pages do not share arguments.
        Bundle bundle = new Bundle();
        bundle.putString("summary", majorInfo.getSummary());
        bundle.putString("educationRequire", majorInfo.getEducationRequire());
        bundle.putString("mainCourse", majorInfo.getMainCourse());
        bundle.putString("courseRequire", majorInfo.getCourseRequire());
        bundle.putString("educationGoal", majorInfo.getEducationGoal());
        Fragment fragment = new IntroductionFragment();
        fragment.setArguments(bundle);

        // The employment page is a web view whose address carries the loaded major name, the
        // loaded level and the current user id.
        String url = ServerHost.url("https://portal.example/h5/index.html#/jobAnalysis?majorName=") + majorInfo.getMajorName() +
                "&education=" + majorInfo.getLevel() + "&userId=" + userId;
        NoTitleWebViewFragment webFragment = NoTitleWebViewFragment.newInstance(url);

        bundle = new Bundle();
        bundle.putString("majorName", majorInfo.getMajorName());
        bundle.putString("level", majorInfo.getLevel());
        bundle.putString("subject", majorInfo.getSubject());
        bundle.putString("majorType", majorInfo.getMajorType());

        Fragment similarMajorFragment = new SimilarMajorFragment();
        similarMajorFragment.setArguments(bundle);

        bundle = new Bundle();
        bundle.putString("majorName", majorInfo.getMajorName());
        Fragment relationSchoolFragment = new RelationSchoolFragment();
        relationSchoolFragment.setArguments(bundle);

        // The order of this list sets the page positions and must match tabTitles.
        fragments = new ArrayList<>();
        fragments.add(fragment);
        fragments.add(webFragment);
        fragments.add(similarMajorFragment);
        fragments.add(relationSchoolFragment);

        // initTabs runs after the adapter is set, so selecting a tab always has pages to switch
        // to.
        FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        //viewPager加载adapter
        viewPager.setAdapter(mAdapter);
        initTabs();
    }

    public final void initTabs() {
        // Adds one tab entry for each title.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        //tab_layout加载标签数据
        tab_layout.setTabData(tabEntities);
        // Tapping a tab moves the pager, and swiping the pager moves the tab highlight through the
        // page listener below, so the two stay in step in both directions.
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // 页面切换时同步选中的标签
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tab_layout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Re-queries the favorite state with the name and level from the intent; showEmpty does
        // the same.
        presenter.loadAttention(userId, majorName, level);
    }

    @Override
    public void showMajorInfo(MajorInfoData data) {
        majorInfo = data.getData();
        tvTitlename.setText(majorInfo.getMajorName());
        // A blank ratio or employment rate leaves whatever the layout already shows, and an
        // average salary of "0" is skipped in the same way.
        if (!StringUtils.isBlank(majorInfo.getBoyGirlRate())) {
            tv_bili.setText(majorInfo.getBoyGirlRate());
        }
        if (!StringUtils.isBlank(majorInfo.getLastYearEmployedRate())) {
            tv_jiuyelv.setText(majorInfo.getLastYearEmployedRate());
        }
        if (!majorInfo.getAvgSalary().equals("0")) {
            tv_averagemoney.setText(majorInfo.getAvgSalary());
        }
        tv_xueli.setText(majorInfo.getLevel());
        // The pages are built only after majorInfo is set, because initFragments reads it for
        // every page's arguments.
        initFragments();
    }

    @Override
    public void showAttention(AttentionData data) {
        attention = data.getData();
        if (attention != null) {
            // A value of 1 means the major is a favorite, so the button offers removal in green;
            // any other value offers adding in red.
            if (attention.getIsAttention() == 1) {
                tv_addmajor.setText("取消收藏");
                tv_addmajor.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.highlight_green));
                tv_addmajor.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.shape_green_rect_bg));
            } else {
                tv_addmajor.setText("收藏");
                tv_addmajor.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.highlight_red));
                tv_addmajor.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.shape_red_rect_bg));
            }
        }

    }

    @Override
    public void showEmpty() {
        presenter.loadAttention(userId, majorName, level);
    }

    @Override
    public void showError() {
    }

    @OnClick({R.id.flBack, R.id.tv_addmajor, R.id.tvRightCharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.tv_addmajor:
                // Nothing happens unless the user is logged in and both the favorite state and the
                // major info have loaded.
                // The request uses the name and level from majorInfo, not the intent extras.
                if (Navigator.isLoggedIn()) {
                    if (attention != null && majorInfo != null) {
                        if (attention.getIsAttention() == 1) {
                            collectPresenter.cancelCollect(userId, majorInfo.getLevel(), majorInfo.getMajorName());
                        } else {
                            collectPresenter.addFavorite(userId, majorInfo.getLevel(), majorInfo.getMajorName());
                        }
                    }
                }
                break;
            case R.id.tvRightCharge:
                // This button only shows a toast saying the feature is not available yet.
                ToastUtils.showShortToast("暂无该功能，敬请期待！");
                break;

        }
    }
}
