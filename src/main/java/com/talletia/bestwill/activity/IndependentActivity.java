/*
 * Screen with a back button and a two-tab pager: a SpecialPagerAdapter is built from two module
 * names and four category names, and a MagicIndicator navigator shows the module names as tabs.
 * initTabs runs from initData and uses the views found in initViews, so those must be set first.
 * ViewPagerHelper keeps the indicator following the pager, while tapping a title moves the pager
 * to that page.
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

import app.adapter2.SpecialPagerAdapter;


import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class IndependentActivity extends BaseActivity {
    ImageButton backButton;

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//      统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        // Depends on viewPager and magicIndicator already being found by initViews; if initData
        // ran first, initTabs would throw a NullPointerException.
        initTabs();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.button_independent_back);
        magicIndicator = findViewById(R.id.magic_independent_indicator);
        viewPager = findViewById(R.id.vp_independent_view_page);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_independent);
        MyApplication myApplication = MyApplication.getInstance();
        myApplication.addActivity(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    private void initTabs() {
        // Tab titles come from modules only; classNames is passed to the adapter alone and is
        // never shown in the navigator.
        final String[] modules = {"自主招生", "综合评价"};
        final String[] classNames = {"政策资讯", "常见问题", "历年真题", "面试真题"};
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on every swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new SpecialPagerAdapter(this, modules, classNames));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode fits all titles into the navigator's width, splitting it between the two
        // tabs instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives 2 here, one title per module, and must match the indices used by
                // getTitleView.
                return modules == null ? 0 : modules.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below instead of the
                // title's width; the line is 3dp thick and offset 3dp from the bottom.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setColors(Color.parseColor("#3B97FF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(modules[index]);
                titleView.setNormalColor(Color.parseColor("#757575"));
                // Normal and selected colours are the same, so only the underline marks the
                // selected tab.
                titleView.setSelectedColor(Color.parseColor("#757575"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping the second title selects page 1.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards page scroll and selection events to the indicator so the line tracks swipes;
        // without it the indicator would move only on title taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
