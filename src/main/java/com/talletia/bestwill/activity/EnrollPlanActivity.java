/*
 * Shows two pages, a plan list and a history list, in a ViewPager with a MagicIndicator tab strip
 * above it. initData reads the student's origin and category from preferences for the title, then
 * builds the pages and tabs in initMagicIndicator. Tab taps move the pager, and ViewPagerHelper
 * moves the tab line when the pager scrolls, so both stay in step. The search button opens the
 * search screen that matches the current page, which relies on the plan fragment being at index 0.
 * Umeng session tracking is started in onResume and stopped in onPause.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import app.college.HistoryFragment;
import app.college.PlanFragment;

import app.adapter2.FragmentListPagerAdapter;

import util.SpUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class EnrollPlanActivity extends BaseActivity {
    public SpUtils prefs;
    public TextView titleText;
    public ImageButton backButton;
    public ImageButton searchButton;
    public LinearLayout headerLayout;
    public LinearLayout bodyLayout;
    public MagicIndicator indicator;
    public ViewPager viewPager;

    /**
     * Static accessor that the tab click listener uses to reach the pager from inside the
     * anonymous adapter.
     */
    public static ViewPager getViewPager(EnrollPlanActivity activity) {
        return activity.viewPager;
    }

    @Override
    public void initViews() {
        // findViewById finds these only once initLayout has set the content view.
        backButton = (ImageButton) this.findViewById(R.id.back_btn);
        titleText = (TextView) this.findViewById(R.id.title);
        searchButton = (ImageButton) this.findViewById(R.id.im_search);
        headerLayout = (LinearLayout) this.findViewById(R.id.header);
        bodyLayout = (LinearLayout) this.findViewById(R.id.body);
        indicator = this.findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) this.findViewById(R.id.content_view);
    }

    public final void initMagicIndicator() {
        // Title order must match the fragmentList order below: index 0 is the plan page and index
        // 1 the history page.
        final String[] titles = new String[]{"招生计划", "历年录取"};
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        PlanFragment plan = new PlanFragment();
        HistoryFragment history = new HistoryFragment();
        fragmentList.add(plan);
        fragmentList.add(history);
        // A limit of 2 keeps both fragments alive while swiping between the two pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentListPagerAdapter(fragmentManager, fragmentList));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Both branches return titles.length, so the count is 2.
                return titles.length == 0 ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(final Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below rather than at the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setColors(Color.parseColor("#3B97FF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                // The normal and selected colors are the same, so only the line marks the current
                // tab.
                titleView.setNormalColor(Color.parseColor("#757575"));
                titleView.setSelectedColor(Color.parseColor("#757575"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getViewPager(EnrollPlanActivity.this).setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding lets pager scrolls and selections drive the indicator; the title click listener
        // above covers the other direction.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            this.finish();
        } else if (view == searchButton) {
            // Page 0 opens the plan search, and any other page opens the history search.
            if (viewPager.getCurrentItem() == 0) {
                this.startActivity(new Intent(this, PlanSearchActivity.class));
            } else {
                this.startActivity(new Intent(this, HistorySearchActivity.class));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics session covers only the time the screen is in
        // front.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initData() {
        prefs = new SpUtils(this);
        // Missing preferences fall back to fixed default strings for the title.
        String studentsOrigin = prefs.getString("STUDENTS_ORIGIN", "广东");
        String studentsCategory = prefs.getString("STUDENTS_CATEGORY", "文科");
        titleText.setText(studentsOrigin + studentsCategory + "招录数据");
        initMagicIndicator();
    }

    @Override
    public void initLayout() {
        this.setContentView(R.layout.activity_layout_fragment_plan);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }
}
