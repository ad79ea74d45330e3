/*
 * Shows one university's detail screen. The school name comes from the "name" intent extra, and
 * initListener asks the presenter for the detail. When showUniversityDetail receives it, the
 * screen fills the header views, loads two images with Glide and builds four fragment pages in a
 * ViewPager bound to a MagicIndicator tab bar. The favorite button's text follows favoriteState,
 * set through updateFavoriteButton. Its colors also depend on appBarState, which the AppBarLayout
 * offset listener records. The activity registers on EventBus in initView and unregisters in
 * onDestroy, and each FormRefreshEvent re-queries the attention state and toggles the button's
 * visibility.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.ImmerseBaseActivity;
import com.talletia.bestwill.bean.IsAttention;
import com.talletia.bestwill.bean.UniversityDetail;
import com.talletia.bestwill.fragment.UniversityHistoryFragment;
import com.talletia.bestwill.fragment.UniversityPlanFragment;
import com.talletia.bestwill.ui.RoundImageView;
import com.talletia.bestwill.webview.SchoolReportWebViewFragment;

import java.util.ArrayList;

import app.college.UniversityDetailFragment;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.bumptech.glide.Glide;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import event.FormRefreshEvent;

import support.AppBarOffsetListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import support.EventListener;

import presenter.UniversityAttentionPresenter;

import view.UniversityInfoView;

import app.adapter2.FragmentListPagerAdapter2;

import androidx.core.content.ContextCompat;

import util.Navigator;
import util.SpUtils;
import util.StringUtils;
import util.ToastUtils;

public class UniversityDetailsActivity extends ImmerseBaseActivity implements UniversityInfoView, EventListener {
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivSchoolicon)
    RoundImageView ivSchoolicon;
    @BindView(R.id.mTvNature)
    TextView mTvNature;
    @BindView(R.id.mTvType)
    TextView mTvType;
    @BindView(R.id.mTv985)
    TextView mTv985;
    @BindView(R.id.mTv211)
    TextView mTv211;
    @BindView(R.id.mTvsly)
    TextView mTvsly;
    @BindView(R.id.mMiTab)
    MagicIndicator mMiTab;
    @BindView(R.id.mFlTab)
    FrameLayout mFlTab;
    @BindView(R.id.mVpMain)
    ViewPager mVpMain;
    /**
     * Created empty in initView and filled only by initViewPager; onActivityResult reads index 0
     * from it.
     */
    public ArrayList<Fragment> fragments;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_university_level)
    TextView tv_university_level;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvSchoolNumber)
    TextView tvSchoolNumber;
    @BindView(R.id.tvSchoolLocation)
    TextView tvSchoolLocation;

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    /**
     * Starts as the intent's "name" extra and is replaced by the name in the loaded detail before
     * the attention request and page creation use it.
     */
    public String schoolName;

    @BindView(R.id.tvuniversityfavorite)
    TextView tvuniversityfavorite;
    public UniversityAttentionPresenter attentionPresenter;
    public SpUtils spUtils;
    /**
     * Last state reported by the app bar listener; null until the first callback, so
     * updateFavoriteButton leaves colors alone until then.
     */
    public AppBarOffsetListener.AppBarState appBarState;
    /**
     * -1 until a favorite result arrives through updateFavoriteButton; toggleFavorite sends
     * nothing while it is -1.
     */
    public int favoriteState = -1;

    /**
     * Reads the stored USER_ID and sends the presenter request for schoolName only when it is
     * above 0; for 0 or below nothing is sent and the button keeps its current label.
     */
    public final void loadAttention(){
        int userId = spUtils.getInt("USER_ID");
        if (userId > 0) {
            attentionPresenter.unfollowUniversity(userId, schoolName);
        }
    }

    /**
     * The favorite button is shown only for a USER_ID above 0 and hidden otherwise. Runs on every
     * login state change posted on the EventBus.
     */
    @Override
    @Subscribe
    public void refreshFavoriteState(FormRefreshEvent event) {
        // Same guarded request as loadAttention, so the label is refreshed for the newly stored
        // user before visibility is set below.
        int userId = spUtils.getInt("USER_ID");
        if (userId > 0) {
            attentionPresenter.unfollowUniversity(userId, schoolName);
        }
        if(userId > 0) {
            tvuniversityfavorite.setVisibility(View.VISIBLE);
        } else {
            tvuniversityfavorite.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_universitydetails;
    }

    @Override
    public void initView() {
        // Registration must precede any FormRefreshEvent post for refreshFavoriteState to receive
        // it; onDestroy undoes it.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        schoolName = getIntent().getStringExtra("name");
        // Must exist before loadAttention or refreshFavoriteState read USER_ID.
        spUtils = new SpUtils(this);
    }

    @Override
    public void initData() {
        // Storing each state in appBarState lets updateFavoriteButton know whether it may restyle
        // the button.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout1, AppBarState state) {
                appBarState = state;
                // When expanded, the button gets one fixed style whatever favoriteState is; the
                // title is cleared because the header already shows the name.
                if (appBarState == AppBarState.EXPANDED)
                {
                    //展开状态
                    mTvTitle.setText("");
                    iv_back.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.icon_back));
                    tvuniversityfavorite.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.C1));
                    tvuniversityfavorite.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.shape_rectangle_red_bg24));
                } else if (appBarState == AppBarState.COLLAPSED) {
                    //折叠状态
                    mTvTitle.setText(UniversityDetailsActivity.this.schoolName);
                    // The collapsed style is chosen from the button's current text, which
                    // updateFavoriteButton sets to 取消收藏 exactly when the state is 1.
                    String isfavorite = tvuniversityfavorite.getText().toString().trim();
                    iv_back.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_back));
                    if (isfavorite.equals("取消收藏")) {
                        tvuniversityfavorite.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.C17));
                        tvuniversityfavorite.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.shape_rectangle_gray_bg12));
                    } else {
                        tvuniversityfavorite.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.C15));
                        tvuniversityfavorite.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.shape_rectangle_blue_storoke1));
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Depends on attentionPresenter having been created by initPresenter first.
        attentionPresenter.loadDetail(schoolName);
    }

    @Override
    public void initPresenter() {
        attentionPresenter = new UniversityAttentionPresenter(this, this);
    }

    @Override
    public void showLoading() {
        ToastUtils.showShortToast("该校暂无相关资料");
    }

    @Override
    public void showError() {
        // An error result sets the button to state 0, the 收藏 label.
        updateFavoriteButton(0);
    }

    @Override
    public void showEmpty() {
        // An empty result sets state 1, the 取消收藏 label.
        updateFavoriteButton(1);
    }

    @Override
    public void hideLoading() {
        ToastUtils.showShortToast("网络错误，请检查网络后重试");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUniversityDetail(UniversityDetail universityDetail) {

        // With a null detail, nothing below runs: no header text, no images and no pages, so
        // fragments stays empty.
        if (universityDetail == null) {
            ToastUtils.showShortToast("该校暂无相关资料");
            return;
        }

        schoolName = universityDetail.getName();
        loadAttention();

        tvSchoolName.setText(schoolName);
        tvSchoolNumber.setText("院校代码：" + universityDetail.getCode());
        tvSchoolLocation.setText("地址：" + universityDetail.getProvince());
        String nature = universityDetail.getNature();
        // Null and "" both hide the nature tag, and the type tag below follows the same rule.
        if(nature == null|| TextUtils.equals(nature,"")){
            mTvNature.setVisibility(View.GONE);
        }else{
            mTvNature.setText(nature);
            mTvNature.setVisibility(View.VISIBLE);
        }
        String type = universityDetail.getType();
        if(type == null|| TextUtils.equals(type,"")){
            mTvType.setVisibility(View.GONE);
        }else{
            mTvType.setText(type);
            mTvType.setVisibility(View.VISIBLE);
        }

        // Each flag counts only when exactly 1; any other value, such as 0 or 2, hides its tag.
        if (universityDetail.getIs985() == 1) {
            mTv985.setVisibility(View.VISIBLE);
        } else {
            mTv985.setVisibility(View.GONE);
        }
        if (universityDetail.getIs211() == 1) {
            mTv211.setVisibility(View.VISIBLE);
        } else {
            mTv211.setVisibility(View.GONE);
        }
        if (universityDetail.getIsDoubleTop() == 1) {
            mTvsly.setVisibility(View.VISIBLE);
        } else {
            mTvsly.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(universityDetail.getLevel())) {
            tv_university_level.setVisibility(View.VISIBLE);
            tv_university_level.setText(universityDetail.getLevel());
        } else {
            tv_university_level.setVisibility(View.GONE);
        }

        // Any exception from the two Glide calls is caught and logged, so initViewPager below
        // still builds the pages.
        try {
            Glide.with(this).load(universityDetail.getSchoolScenery()).placeholder(R.drawable.szxx1_image).into(ivBg);
            Glide.with(this).load(universityDetail.getBadge()).placeholder(R.drawable.szxx1_image).into(ivSchoolicon);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pages are built only here because the detail page is created from the loaded
        // universityDetail.
        initViewPager(universityDetail);
    }

    @Override
    public void showAttention(IsAttention isAttention) {
        // The reported value goes straight to updateFavoriteButton: 1 gives 取消收藏, and every other
        // value gives 收藏.
        int state = isAttention.getIsAttention();
        if (state == 1) {
            updateFavoriteButton(state);
        } else {
            updateFavoriteButton(state);
        }
    }

    public final void initTabIndicator() {
        // The "type" extra picks the opening tab: "plan" selects index 1, "history" selects index
        // 2, and any other value or none leaves index 0.
        final String planTab = getIntent().getStringExtra("type");
        // Order must match the order in which initViewPager adds fragments, because tapping title
        // i selects page i.
        final String[] titles = new String[]{"院校详情", "招录计划", "招生历史", "分析报告"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is a final four-element array, so this always returns 4.
                return titles == null || titles.length == 0 ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels for the current screen density.
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setColors(Color.parseColor("#DC1119"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(Color.parseColor("#151515"));
                titleView.setSelectedColor(Color.parseColor("#DC1119"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so each title jumps to its own page.
                        mVpMain.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mMiTab.setNavigator(commonNavigator);
        // Binding links page scrolls to the indicator. Selecting the opening tab after binding
        // lets the indicator show that tab as well.
        ViewPagerHelper.bind(mMiTab, mVpMain);
        if (TextUtils.equals("plan", planTab)) {
            mVpMain.setCurrentItem(1);
        } else if (TextUtils.equals("history", planTab)) {
            mVpMain.setCurrentItem(2);
        }
    }

    public final void initViewPager(UniversityDetail universityDetail) {
        UniversityDetailFragment detailFragment = UniversityDetailFragment.newInstance(schoolName, universityDetail);
        UniversityPlanFragment planFragment = UniversityPlanFragment.newInstance(schoolName);
        UniversityHistoryFragment historyFragment = UniversityHistoryFragment.newInstance(schoolName);
        SchoolReportWebViewFragment schoolReportFragment = SchoolReportWebViewFragment.newInstance(schoolName);
        fragments.add(detailFragment);
        fragments.add(planFragment);
        fragments.add(historyFragment);
        fragments.add(schoolReportFragment);
        // A limit of 4 covers every page on either side of the current one, so all four fragments
        // stay alive while switching tabs.
        mVpMain.setOffscreenPageLimit(4);
        // The adapter must be set before initTabIndicator, whose setCurrentItem needs pages to
        // select.
        mVpMain.setAdapter(new FragmentListPagerAdapter2(getSupportFragmentManager(), fragments, schoolName));
        initTabIndicator();
    }

    /**
     * Stores the state for toggleFavorite and always sets the label, but changes colors only when
     * the bar is collapsed. For example, state 1 while expanded shows 取消收藏 in the expanded style,
     * and a later collapse reads that text and applies C17 with the gray background.
     */
    public final void updateFavoriteButton(int state) {
        favoriteState = state;
        if (state == 1) {
            tvuniversityfavorite.setText("取消收藏");
            if (appBarState == AppBarOffsetListener.AppBarState.COLLAPSED) {
                tvuniversityfavorite.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.C17));
                tvuniversityfavorite.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.shape_rectangle_gray_bg12));
            }
        } else {
            tvuniversityfavorite.setText("收藏");
            if (appBarState == AppBarOffsetListener.AppBarState.COLLAPSED) {
                tvuniversityfavorite.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.C15));
                tvuniversityfavorite.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.shape_rectangle_blue_storoke1));
            }
        }
    }

    /**
     * Does nothing unless Navigator.isLoggedIn() is true, and with favoriteState still -1 neither
     * branch runs.
     */
    public final void toggleFavorite() {
        if (!Navigator.isLoggedIn()) {
            return;
        }

        if (favoriteState == 1) {
            attentionPresenter.followUniversity(userId, schoolName);
        } else if (favoriteState == 0) {
            attentionPresenter.updateAttention(userId, schoolName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent activityResult) {
        super.onActivityResult(requestCode, resultCode, activityResult);
        // Only request code 0 with RESULT_OK reloads the detail page. It assumes initViewPager has
        // run, since index 0 holds the UniversityDetailFragment only after that.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            ((UniversityDetailFragment)fragments.get(0)).reloadQuestions();
        }
    }

    @OnClick({R.id.fl_back, R.id.tvuniversityfavorite})
    public void onClick(View view) {
        // These are the two ids the binding class wires to this method.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tvuniversityfavorite:
                toggleFavorite();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
