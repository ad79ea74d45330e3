/*
 * Shows one ranking, chosen by the title extra, as a swipeable pager of sub-ranking pages under a
 * tab strip. initData reads the title, puts it in the header and passes it to initTabs. initTabs
 * picks the tab names from the title, builds a NestedListPagerAdapter from them and links a
 * MagicIndicator navigator to the pager. Only 世界排名 and 本科薪酬 have tabs; any other title gets an
 * empty tab list and a hidden tab strip.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import app.adapter2.NestedListPagerAdapter;


import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class RankingDetailsActivity extends BaseActivity {
    public ImageButton backButton;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public ViewPager pager;
    public MagicIndicator tabIndicator;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 初始化布局
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_ranking_details);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * 初始化控件实例
     */
    @Override
    public void initViews()
    {
        pager = (ViewPager) findViewById(R.id.pager);
        backButton = (ImageButton) findViewById(R.id.btnBack);
        titleView = (TextView) findViewById(R.id.tv_address);
        leftPanel = (LinearLayout) findViewById(R.id.eidAddProvincePanel);
        rightPanel = (LinearLayout) findViewById(R.id.editAddCityPanel);
        tabIndicator = (MagicIndicator) findViewById(R.id.indicatorLayout);
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The title comes from the launching intent. Without it, the header shows nothing and no
        // tab set matches.
        final String rankTitle = getIntent().getStringExtra("title");
        titleView.setText(rankTitle);
        initTabs(rankTitle);
    }

    public final void initTabs(String rankTitle) {
        final ArrayList<String> tabs = new ArrayList<>();
        // TextUtils.equals means a null title simply matches neither case.
        if (TextUtils.equals("世界排名", rankTitle)) {
            tabs.add("QS");
            tabs.add("Times");
            tabs.add("ARWU");
            tabs.add("US news");
        } else if (TextUtils.equals("本科薪酬", rankTitle)) {
            tabs.add("软科");
            tabs.add("TOP200");
        }

        // The pager adapter gets both the tab list and the title, and it is set even when the list
        // is empty.
        pager.setAdapter(new NestedListPagerAdapter(this, tabs, rankTitle));
        // A limit of 7 pages on each side is above the largest tab count here, which is 4. Every
        // page therefore stays alive once created, and swiping back does not rebuild it.
        pager.setOffscreenPageLimit(7);
        // With no tabs, the strip is hidden and no navigator is built.
        if (tabs.size() == 0) {
            tabIndicator.setVisibility(View.GONE);
            return;
        }
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (tabs == null || tabs.size() == 0) return 0;
                return tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line under the selected title is 3dp thick, 30dp wide and offset 3dp,
                // converted to pixels with UIUtil.dip2px.
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setColors(Color.parseColor("#3B97FF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView textView = new SimplePagerTitleView(context);
                textView.setText(tabs.get(index));
                // The normal and selected colors are the same, so the title text does not change
                // on selection and only the line marks the current tab.
                textView.setNormalColor(Color.parseColor("#757575"));
                textView.setSelectedColor(Color.parseColor("#757575"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager to the index of that title, which is the same
                        // index its name has in tabs.
                        pager.setCurrentItem(index);
                    }
                });
                return textView;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Binding passes pager scrolls and page changes to the indicator, so the line follows
        // swipes as well as taps.
        ViewPagerHelper.bind(tabIndicator, pager);
    }

    /**
     * 初始化事件监听
     */
    @Override
    public void initListeners()
    {

    }

    // 事件处理
    @Override
    public void onClick(View view)
    {
        //点击返回时直接销毁当前activity
        if (view == backButton) this.finish();
    }
}
