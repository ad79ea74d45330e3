/*
 * Shows four tabs of feature data for the school named in the "name" intent extra. initLayout sets
 * the content view, which has to happen before initViews finds the back button, indicator and
 * pager by id. initData then reads the name and builds the pager adapter and a MagicIndicator tab
 * bar bound to it. onResume and onPause report the screen to MobclickAgent, and a click on the
 * back button finishes the activity.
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

import app.adapter.UniversityPagerAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 学校特色页面
 */

public class UniversityFeatureActivity extends BaseActivity {

    /**
     * These three views are assigned in initViews and used by initIndicator and onClick.
     */
    public ImageButton backButton;
    public MagicIndicator indicator;
    public ViewPager viewPager;

    /**
     * Set from the intent in initData and passed to UniversityPagerAdapter for every tab.
     */
    public String mCurrentName;

    @Override
    public void initViews() {
        //返回按钮
        backButton = (ImageButton) findViewById(R.id.back_button);
        indicator = (MagicIndicator) findViewById(R.id.mMiTab);
        viewPager  = (ViewPager) findViewById(R.id.mVpMain2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call so each visible period is reported as one
        // session.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        mCurrentName = getIntent().getStringExtra("name");
        // The name has to be read first, because initIndicator hands it to the pager adapter.
        initIndicator();
    }

    public final void initIndicator() {
        // The same array feeds the pager adapter and the navigator, so the tab count always equals
        // the page count.
        final String[] titles = new String[]{"特色专业", "学科评估", "重点学科", "一流学科"};
        //viewpager初始化
        viewPager.setOffscreenPageLimit(titles.length+3);
        viewPager.setAdapter(new UniversityPagerAdapter(this,mCurrentName,titles));

        //MagicIndicator初始化
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null || titles.length == 0 ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setColors(Color.parseColor("#3B97FF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                // Normal and selected colors are the same, so the titles never change color; only
                // the line indicator marks the selected tab.
                titleView.setNormalColor(Color.parseColor("#757575"));
                titleView.setSelectedColor(Color.parseColor("#757575"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so a tap jumps to that title's page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });

        indicator.setNavigator(commonNavigator);
        //事件绑定
        ViewPagerHelper.bind(indicator, viewPager);

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_university_feature);
        MyApplication.getInstance().addActivity(this);
    }


    @Override
    public void onClick(View view) {
        // Only the back button is handled; any other view passed here is ignored.
        if (view == backButton) {
            finish();
        }
    }
}
