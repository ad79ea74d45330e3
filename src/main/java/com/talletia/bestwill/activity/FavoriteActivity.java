/*
 * Shows favourites split over three swipeable pages, served by a SpecialTabPagerAdapter, with a
 * MagicIndicator tab strip above them. initData calls initTabs, which builds the adapter and a
 * CommonNavigator whose titles come from a fixed three-item array. It then binds the strip to the
 * ViewPager so that swiping and tab taps stay in step. Each resume asks the adapter to refresh its
 * pages.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.adapter2.SpecialTabPagerAdapter;

public class FavoriteActivity extends BaseActivity {
    public ImageButton backButton;
    public ViewPager viewPager;
    public MagicIndicator tabIndicator;
    public SpecialTabPagerAdapter pagerAdapter;

    @Override
    public void initData() {
        initTabs();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_favorite);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.favorite_back_button);
        tabIndicator = findViewById(R.id.favorite_tab_indicator);
        viewPager = findViewById(R.id.favorite_viewpager);
    }

    /**
     * Needs initViews to have run first, since it uses viewPager and tabIndicator.
     */
    public final void initTabs() {
        String[] titles = new String[]{"院校","专业","名师"};
        // A limit of 3 exceeds the two neighbours a three-page pager can have, so all pages stay
        // alive and keep their state while swiping.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new SpecialTabPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting the
        // strip scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (titles == null || titles.length == 0) {
                    return 0;
                }
                // The tab count follows titles, so index in getTitleView runs 0..2 and must
                // stay within this array.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below, rather than at
                // the width of the title or the tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Offset, height and width are converted from dp so the line keeps its size across
                // screen densities.
                indicator.setYOffset(UIUtil.dip2px(context, 3d));
                indicator.setLineHeight(UIUtil.dip2px(context, 3d));
                indicator.setLineWidth(UIUtil.dip2px(context, 30d));
                indicator.setColors(Color.parseColor("#3B97FF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(Color.parseColor("#757575"));
                titleView.setSelectedColor(Color.parseColor("#757575"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each listener keeps its own tab's position; tapping a
                        // title switches the ViewPager to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        tabIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator so the line and titles
        // follow swipes.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // pagerAdapter is null until initTabs runs, so the refresh is skipped in that case.
        if (pagerAdapter != null) {
            pagerAdapter.refreshAdapters();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
