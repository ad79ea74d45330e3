/*
 * Shows one university's admission history for a chosen enrollment level. initData builds a
 * MajorsRequest from the launching intent and stored student preferences, then sends it through
 * EnrollPresenter. Results come back through showEnrollHistory (score chart, progress and ranking
 * lists), showEnrollCards and showYearTabs, or through showError. The chart tabs swap which score
 * series the chart draws, and the list tabs switch between the card list and the year-paged list.
 * The level popup edits the shared request and sends it again, while the stored USER_TYPE decides
 * whether the VIP block or the example block is visible.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.EnrollCardAdapter;
import com.talletia.bestwill.adapter.EnrollProgressAdapter;
import com.talletia.bestwill.adapter.EnrollRankingAdapter;
import com.talletia.bestwill.adapter.LevelAdapter;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.EnrollHistory;
import com.talletia.bestwill.bean.EnrollHistoryCard;
import com.talletia.bestwill.bean.EnrollHistoryList;
import com.talletia.bestwill.bean.RecommendUniversity;
import com.talletia.bestwill.event.EnrollDataView;
import com.talletia.bestwill.event.EventDispatcher;
import com.talletia.bestwill.event.EventNotifier;
import com.talletia.bestwill.event.HistoryListView;
import com.talletia.bestwill.pageAdapter.EnrollYearPagerAdapter;
import com.talletia.bestwill.mvp.presenter.EnrollPresenter;
import com.talletia.bestwill.requestbody.MajorsRequest;
import util.SpUtils;
import com.talletia.bestwill.ui.ChartView;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.talletia.bestwill.ui.ScaleTransitionPagerTitleView;
import com.talletia.bestwill.mvp.view.EnrollView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class EnrollActivity extends BaseActivity implements
        EnrollDataView, HistoryListView, EnrollView {

    private RecyclerView cardList, rankingList, progressList;
    private LinearLayout listLayout, vipLayout, exampleLayout, blankLayout, errorLayout;
    private ImageButton backButton;
    private TextView levelText, legendText, universityText, categoryText;
    private Button vipButton;
    private ViewPager listPager;
    private XTabLayout chartTabs, listTabs;
    private ChartView scoreChart;
    private MagicIndicator yearIndicator;

    private PopupWindow levelPopup;
    private SpUtils prefs;
    /**
     * Levels passed in by the caller. initData finishes the activity when this is null or empty,
     * so the popup and level handlers can rely on it holding at least one entry.
     */
    private ArrayList<RecommendUniversity> levels;
    private EnrollPresenter presenter;
    /**
     * Built once in initData and reused. The level popup changes only its enroll type and range
     * before resending, so category, origin, year and university keep their first values.
     */
    private MajorsRequest majorsRequest;

    //历年录取二级Tabs
    private List<String> yearTitles = new ArrayList<>();

    //历年录取曲线
    ArrayList<String> scoreYears = new ArrayList<>();
    /**
     * Filled in step by showEnrollHistory, one entry per history record in the order received, so
     * index i of these lists and of scoreYears describes the same year. The chart tab listener
     * redraws from them without a new request.
     */
    ArrayList<Integer> minScores = new ArrayList<>();
    ArrayList<Integer> enrollLines = new ArrayList<>();
    ArrayList<Integer> avgScores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_enroll);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        cardList = (RecyclerView) findViewById(R.id.cv_enroll_card);
        listLayout = (LinearLayout) findViewById(R.id.ll_enroll_list);
        backButton = (ImageButton) findViewById(R.id.ib_enroll_back);
        levelText = (TextView) findViewById(R.id.tv_enroll_level);
        scoreChart = (ChartView) findViewById(R.id.lcv_enroll_score);
        rankingList = (RecyclerView) findViewById(R.id.cv_enroll_ranking);
        legendText = (TextView) findViewById(R.id.tv_emroll_legend);
        progressList = (RecyclerView) findViewById(R.id.cv_enroll_progress);
        yearIndicator = (MagicIndicator) findViewById(R.id.mi_enroll_year);
        chartTabs = (XTabLayout) findViewById(R.id.xtl_enroll_chart);
        listTabs = (XTabLayout) findViewById(R.id.xtl_enroll_list);
        listPager = (ViewPager) findViewById(R.id.vp_enroll_list);
        blankLayout = (LinearLayout) findViewById(R.id.ll_blank);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        universityText = (TextView) findViewById(R.id.tv_enroll_university);
        vipLayout = (LinearLayout) findViewById(R.id.ll_enroll_vip);
        exampleLayout = (LinearLayout) findViewById(R.id.ll_enroll_example);
        vipButton = (Button) findViewById(R.id.btn_enroll_vip);
        categoryText = (TextView) findViewById(R.id.tv_enroll_category);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        cardList.setFocusable(false);
        presenter = new EnrollPresenter(this, this);
        // Both registrations happen before the levels check, so an activity that finishes early
        // still has them, and onDestroy undoes both.
        EventNotifier.getInstance().register(this);
        EventDispatcher.getInstance().register(this);
        prefs = new SpUtils(this);

        Intent intent = getIntent();
        // The default id applies only when the extra is absent. Whichever id is used goes into the
        // request as a string.
        int universityId = intent.getIntExtra("universityId", 5119);
        String universityName = intent.getStringExtra("universityName");
        // selectLevelPosition must be a valid index into levels, because it goes straight into
        // levels.get(index) below.
        int index = intent.getIntExtra("selectLevelPosition", 0);
        levels = (ArrayList<RecommendUniversity>) intent.getSerializableExtra("levels");

        // With no levels there is nothing to request, so the activity closes and none of the setup
        // below runs.
        if (levels == null || levels.size() == 0) {
            finish();
        } else {

            String level = levels.get(index).getEnrollType();
            int range = levels.get(index).getInOrOutCity();
            // range picks the label suffix. 0 shows the level alone, 1 appends 市内, 2 appends 市外,
            // and any other value leaves the label unchanged. For example, level 本科 with range 1
            // shows 本科（市内）. onLevelSelected repeats this mapping.
            if (range == 0) {
                levelText.setText(level);
            } else if (range == 1) {
                levelText.setText(level + "（市内）");
            } else if (range == 2) {
                levelText.setText(level + "（市外）");
            }

            String category = prefs.getString("STUDENTS_CATEGORY", "文科");
            String project = prefs.getString("STUDENTS_ORIGIN", "广东");
            int year = prefs.getInt("STUDENTS_YEAR");
            universityText.setText(universityName);
            categoryText.setText(category + "历年录取");

            // Each tab is added, fetched back by position and selected. After the second tab is
            // added and selected, the first is selected again, so this row and the list row below
            // both end with position 0 (最低分, 卡片) selected.
            XTabLayout.Tab lowTab = chartTabs.newTab().setText("最低分");
            chartTabs.addTab(lowTab);
            lowTab = chartTabs.getTabAt(0);
            if (lowTab != null) {
                lowTab.select();
            }

            XTabLayout.Tab averageTab = chartTabs.newTab().setText("平均分");
            chartTabs.addTab(averageTab);
            averageTab = chartTabs.getTabAt(1);
            if (averageTab != null) {
                averageTab.select();
            }

            if (lowTab != null){
                lowTab.select();
            }

            XTabLayout.Tab cardTab = listTabs.newTab().setText("卡片");
            listTabs.addTab(cardTab);
            cardTab = listTabs.getTabAt(0);
            if (cardTab != null) {
                cardTab.select();
            }

            XTabLayout.Tab listTab = listTabs.newTab().setText("列表");
            listTabs.addTab(listTab);
            listTab = listTabs.getTabAt(1);
            if (listTab != null) {
                listTab.select();
            }

            if (cardTab != null){
                cardTab.select();
            }

            //禁用嵌套滑动
            progressList.setNestedScrollingEnabled(false);
            rankingList.setNestedScrollingEnabled(false);
            progressList.setNestedScrollingEnabled(false);

            // Category, enroll type, range, origin, name, id and year together identify the
            // history to fetch. Only enroll type and range change later.
            majorsRequest = new MajorsRequest();
            majorsRequest.setCategory(category);
            majorsRequest.setEnrollType(level);
            majorsRequest.setInOrOutCity(range);
            majorsRequest.setStudents(project);
            majorsRequest.setUniversityName(universityName);
            majorsRequest.setUniversityUid(String.valueOf(universityId));
            majorsRequest.setYear(year);

            // The loading indicator appears after the request is sent. showEnrollHistory and
            // showError each hide it.
            presenter.requestEnrollHistory(majorsRequest);
            showLoading2();

            //初始化弹出窗口
            initLevelPopup();

            //获取用户类型
            String type = prefs.getString("USER_TYPE", "vistor");
            // vip and expert users see vipLayout and everyone else sees exampleLayout.
            // updateVipVisibility and onVipStatusChanged apply the same rule and must stay in step
            // with this one. "vistor" is the stored spelling.
            if (TextUtils.equals(type, "vip") || TextUtils.equals(type, "expert")) {
                exampleLayout.setVisibility(View.GONE);
                vipLayout.setVisibility(View.VISIBLE);
            } else {
                exampleLayout.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initLevelPopup() {
        // The popup lists every level and is shown only by showLevelPopup when there is more than
        // one level.
        View popupView = LayoutInflater.from(this).inflate(R.layout.ppw_level_level, null);

        levelPopup = new PopupWindow(this);
        levelPopup.setContentView(popupView);
        // An empty background plus outside-touchable and focusable lets a tap outside the popup
        // close it, and each close runs the dismiss listener below.
        levelPopup.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        levelPopup.setOutsideTouchable(true);
        levelPopup.setFocusable(true);

        levelPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        levelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView levelList = (RecyclerView) popupView.findViewById(R.id.rv_university_level);
        levelList.setLayoutManager(new LinearLayoutManager(this));
        levelList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // The adapter gets the same levels list, so any position it reports indexes directly into
        // levels.
        LevelAdapter levelAdapter = new LevelAdapter(this, levels);
        levelList.setAdapter(levelAdapter);

        levelAdapter.setLevelSelectListener(new LevelAdapter.LevelSelectListener() {
            @Override
            public void onLevelSelected(int position) {
                String level = levels.get(position).getEnrollType();
                int range = levels.get(position).getInOrOutCity();

                if (range == 0) {
                    levelText.setText(level);
                } else if (range == 1) {
                    levelText.setText(level + "（市内）");
                } else if (range == 2) {
                    levelText.setText(level + "（市外）");
                }

                // Only level and range change; the rest of the request keeps its initData values.
                // No loading indicator is shown for this resend. The blank and error layouts are
                // hidden until the new result or error sets them again.
                majorsRequest.setEnrollType(level);
                majorsRequest.setInOrOutCity(range);
                presenter.requestEnrollHistory(majorsRequest);

                blankLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                levelPopup.dismiss();
            }
        });


        // Restores full opacity after showLevelPopup dimmed the window to 0.6, however the popup
        // was closed.
        levelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        levelText.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        chartTabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Position 0 draws minScores as the main series in orange with avgScores last.
                // Position 1 swaps those two and uses blue, while enrollLines stays in the middle.
                // Both use the lists last filled by showEnrollHistory.
                if (tab.getPosition() == 0) {
                    scoreChart.setData(scoreYears, minScores, enrollLines, avgScores, Color.parseColor("#ffa12a"));
                    legendText.setText("最低分");
                    Drawable drawable = ContextCompat.getDrawable(
                            EnrollActivity.this, R.mipmap.orange_icon_enroll_default);
                    // setCompoundDrawables draws nothing without bounds, so the icon is sized to
                    // its minimum width and height first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    legendText.setCompoundDrawables(drawable, null, null, null);
                } else if (tab.getPosition() == 1) {
                    scoreChart.setData(scoreYears, avgScores, enrollLines, minScores, Color.parseColor("#3b97ff"));
                    legendText.setText("平均分");
                    Drawable drawable = ContextCompat.getDrawable(
                            EnrollActivity.this, R.mipmap.blue_icon_enroll_default);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    legendText.setCompoundDrawables(drawable, null, null, null);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        listTabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Position 0 shows the card list. Position 1 shows the year-paged list and returns
                // it to page 0, which is the newest year after showYearTabs sorts.
                if (tab.getPosition() == 0) {
                    cardList.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    cardList.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    listPager.setCurrentItem(0);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference to the fields set in initViews. Back is handed to the
        // presenter rather than finishing here.
        if (view == backButton) {
            presenter.back();
        } else if (view == levelText) {
            showLevelPopup();
        } else if (view == vipButton) {
            onVipClick();
        }
    }

    private void onVipClick() {
        int id = prefs.getInt("USER_ID");
        // A stored id of zero or below counts as not logged in and opens NotLoginActivity instead
        // of the VIP details.
        if (id <= 0) {
            startActivity(new Intent(this, NotLoginActivity.class));
        } else {
            Intent intent = new Intent(this, VIPDetailActivity.class);
            startActivity(intent);
        }
    }

    private void showLevelPopup() {
        // With a single level there is nothing to choose, so the popup stays closed. Otherwise it
        // drops below levelText and dims the window until dismissed.
        if (levels != null && levels.size() > 1) {
            levelPopup.showAsDropDown(levelText);
            setWindowAlpha(0.6f);
        }
    }

    @Override
    public void showEnrollHistory(List<EnrollHistory> histories) {
        //隐藏加载圈
        hideLoading2();

        //默认显示最低分曲线
        scoreYears.clear();
        // The lists are cleared first because a level change delivers its result into these same
        // lists. The chart and legend are reset to the empty minimum-score view before being
        // refilled.
        minScores.clear();
        enrollLines.clear();
        avgScores.clear();
        scoreChart.setData(scoreYears, minScores, enrollLines, avgScores, Color.parseColor("#ffa12a"));
        legendText.setText("最低分");
        Drawable drawable = ContextCompat.getDrawable(
                EnrollActivity.this, R.mipmap.orange_icon_enroll_default);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        legendText.setCompoundDrawables(drawable, null, null, null);

        //加入空白页
        if (histories.size() == 0) {
            // An empty result shows the blank page, but the chart, progress list and ranking list
            // are still rebuilt, with no rows.
            blankLayout.setVisibility(View.VISIBLE);
        } else {
            blankLayout.setVisibility(View.GONE);
        }

        for (EnrollHistory enrollHistory : histories) {
            // The year becomes the chart's label text, and the three scores are appended in step
            // so their indexes line up.
            scoreYears.add(String.valueOf(enrollHistory.getYear()));
            minScores.add(enrollHistory.getEnrollScore());
            enrollLines.add(enrollHistory.getEnrollLine());
            avgScores.add(enrollHistory.getAverageScore());
        }

        //折线图
        scoreChart.setData(scoreYears, minScores, enrollLines, avgScores, Color.parseColor("#ffa12a"));

        //获取录取人数中最大值
        int totalPlan = 5;
        // totalPlan becomes the largest enroll count, with a floor of 5. Counts 3, 12 and 8 give
        // 12, while counts 2 and 4 give 5. It is passed to EnrollProgressAdapter with the
        // histories, and the floor keeps it from being 0 when the list is empty.
        for (EnrollHistory enrollHistory : histories) {
            totalPlan = (totalPlan < enrollHistory.getEnrollCount()) ? enrollHistory.getEnrollCount() : totalPlan;
        }

        //计算进度条长度
        progressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A new layout manager and adapter are set on every result, replacing the rows of the
        // previous level.
        progressList.setAdapter(new EnrollProgressAdapter(EnrollActivity.this, histories, totalPlan));

        rankingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rankingList.setAdapter(new EnrollRankingAdapter(this, histories));
    }

    @Override
    public void showEnrollCards(List<EnrollHistoryCard> historyCards) {
        // Replaces any previous cards each time a result arrives.
        cardList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cardList.setAdapter(new EnrollCardAdapter(this, historyCards));
    }

    @Override
    public void showYearTabs(final List<EnrollHistoryList> lists) {
        //冒泡排序
        for (int i = 0; i < lists.size() - 1; i++) {
            // Bubble sort of the received list in place, newest year first. Years 2019, 2021, 2020
            // come out as 2021, 2020, 2019. Equal years keep their order, because only a strictly
            // smaller year is moved back.
            for (int j = 0; j < lists.size() - 1 - i; j++) {
                if (lists.get(j).getYear() < lists.get(j + 1).getYear()) {
                    EnrollHistoryList tempYear = lists.get(j);
                    lists.set(j, lists.get(j + 1));
                    lists.set(j + 1, tempYear);
                }
            }
        }

        // Titles are rebuilt from the sorted list, so title i names page i of the pager adapter
        // built from the same list.
        yearTitles.clear();
        for (EnrollHistoryList enrollHistoryList : lists) {
            yearTitles.add(String.valueOf(enrollHistoryList.getYear()));
        }

        // With no years, the pager and indicator keep whatever they showed before.
        if (yearTitles.size() != 0) {
            listPager.setAdapter(new EnrollYearPagerAdapter(this, lists));

            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The navigator reads yearTitles when it builds titles, so it reflects the
                    // list as last rebuilt.
                    return yearTitles == null ? 0 : yearTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(yearTitles.get(index));
                    simplePagerTitleView.setTextSize(20);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#242424"));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator bar is drawn; the selected year shows only through title colour
                    // and scale.
                    return null;
                }
            });
            yearIndicator.setNavigator(commonNavigator);
            // bind updates the titles as pages are swiped, and the title click listeners move the
            // pager the other way.
            ViewPagerHelper.bind(yearIndicator, listPager);
        }
    }

    @Override
    public void showError() {
        // The error layout stays visible until a level is picked in the popup, which hides it
        // before resending.
        hideLoading2();
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the opacity of the whole activity window. 0.6 dims it behind the popup and 1.0 restores
     * it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session hooks, paired between onPause and onResume.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void updateVipVisibility() {
        String state = prefs.getString("USER_TYPE", "vistor");
        if (TextUtils.equals(state, "vip") || TextUtils.equals(state, "expert")) {
            exampleLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            exampleLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the two register calls in initData.
        EventNotifier.getInstance().unregister(this);
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    public void onVipStatusChanged() {
        String state = prefs.getString("USER_TYPE", "vistor");
        if (TextUtils.equals(state, "vip") || TextUtils.equals(state, "expert")){
            exampleLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            exampleLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
        }
    }
}
