/*
 * Hosts a tabbed pager for vocational topics, plus a back button. initLayout sets the layout and
 * registers the activity with the application, initViews finds the back button, indicator and
 * pager, and initData builds the tabs. setupIndicator gives the pager an adapter built from three
 * tab titles and three subtitles. It then builds a title strip whose tabs switch pages and binds
 * it to the pager so swipes move the underline. The analytics agent is told about each pause and
 * resume.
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

import app.adapter2.SpecialNewsPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class VocationalActivity extends BaseActivity {

    /**
     * Static accessor that the tab title listeners use to reach the pager from inside the
     * anonymous classes.
     */
    public static ViewPager getPager(VocationalActivity vocationalActivity) {
        return vocationalActivity.pager;
    }

    public ImageButton imgBack;
    public MagicIndicator ctab;
    public ViewPager pager;

    @Override
    public void initViews() {
        imgBack = (ImageButton) findViewById(R.id.ib_back_vocational);
        ctab = (MagicIndicator) findViewById(R.id.tabIndicator);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    public void onClick(View view) {
        // Compares by identity with the view found in initViews, so only that back button closes
        // the screen.
        if (view == imgBack) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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

    public final void setupIndicator() {
        String[] tabTitles = {"学考", "高职自招", "3+证书"};
        String[] subtitles = {"政策资讯", "常见问题", "历年真题"};
        // A limit of 5 is above the three tab titles, so with one page per title no page is
        // destroyed when switching tabs.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(new SpecialNewsPagerAdapter(this, tabTitles, subtitles));
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // tabTitles is a fixed three-element local, so this returns 3. The null and empty
                // checks only matter if the array is changed.
                return (tabTitles == null || tabTitles.length == 0) ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 30dp line under the selected tab, not one sized to
                // the title. The same 3dp is used for both the line height and its offset from the
                // bottom.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(Color.parseColor("#3B97FF"));
                return indicator;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tabTitles[index]);
                titleView.setNormalColor(Color.parseColor("#757575"));
                // Normal and selected colours are the same, so only the underline marks the
                // current tab.
                titleView.setSelectedColor(Color.parseColor("#757575"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the position passed to getTitleView, so tapping the nth title
                        // shows the nth page.
                        getPager(VocationalActivity.this).setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        ctab.setNavigator(navigator);
        // Binding forwards pager scroll and selection events to the indicator, keeping the
        // underline in step with swipes.
        ViewPagerHelper.bind(ctab, pager);
    }

    @Override
    public void initData() {
        setupIndicator();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_vocational);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {


    }

}
