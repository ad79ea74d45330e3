/*
 * Shows a tabbed screen of pages from SpecialNewsPagerAdapter, one tab per module title, under a
 * MagicIndicator tab strip. initLayout sets the content view and registers the activity with
 * MyApplication. initViews finds the back button, strip and pager. initData then builds the tabs,
 * and because initTabs reads viewPager and magicIndicator, initViews must run before initData.
 * ViewPagerHelper links the strip and pager, so swiping moves the underline and tapping a title
 * changes the page. Analytics sessions pause and resume with the activity.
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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.adapter2.SpecialNewsPagerAdapter;

public class AheadActivity extends BaseActivity {
    /**
     * Compared by reference in onClick to tell the back button apart from other views.
     */
    public ImageButton ageadBack;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session for this screen; onResume starts it again.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        initTabs();
    }

    /**
     * Builds the pager and its title strip. modules gives one tab per entry, and both arrays are
     * handed to the adapter, which builds the page content from them.
     */
    public final void initTabs() {
        final String[] modules = new String[]{"三项招飞", "军检提前批", "非军检提前批"};
        String[] classNames = new String[]{"政策资讯", "常见问题", "历年真题"};


        // A limit of 5 is more than the three pages here, so once created every page stays alive
        // and is not rebuilt when the user swipes away.
        viewPager.setOffscreenPageLimit(5);
        SpecialNewsPagerAdapter newPagerAdapter = new SpecialNewsPagerAdapter(this, modules,
                classNames);
        viewPager.setAdapter(newPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the strip's full width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // modules is a non-null local array of three entries, so this returns 3; the null
                // and empty guard yields 0 only for a missing or empty array.
                return (modules == null || modules.length == 0) ? 0 : modules.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(modules[index]);
                //普通和选中颜色
                simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                // Normal and selected colours are the same, so only the underline shows which tab
                // is current.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#757575"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured separately for each title, so tapping the second title
                        // selects page 1.
                        getViewPager(AheadActivity.this).setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //制作下面的小横线
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below, not at the
                // title's width; the line is 3dp tall and sits 3dp from the bottom.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(Color.parseColor("#3B97FF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator forwards the pager's scroll and selection events to the
        // strip, so the underline follows the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initViews() {
        ageadBack = findViewById(R.id.btn_ageadBack);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.vp_pager);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here, and it closes this screen.
        if (v == ageadBack) {
            AheadActivity.this.finish();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_ahead);
        // Adds this activity to the application's list of open activities.
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * Static accessor that the title click listeners use to reach this activity's pager.
     */
    private static ViewPager getViewPager(AheadActivity aheadActivity) {
        return aheadActivity.viewPager;
    }
}
