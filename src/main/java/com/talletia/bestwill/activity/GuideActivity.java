/*
 * Shows a guide pager with a three-dot page indicator underneath. initLayout sets the content view
 * and registers the activity with MyApplication. initViews then looks up the pager and the
 * indicator row, and it must run after initLayout because findViewById needs the inflated layout.
 * initData builds the three dots once, adds them in order and attaches the pager adapter.
 * initListeners later re-adds those same dot views in a new order on each page change, so the dots
 * and the pager must already exist. Pages 0 to 2 show the indicator and later pages hide it.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.ui.NoScrollViewPager;

import app.adapter2.SchoolSelectPagerAdapter;
import com.talletia.bestwill.util.DensityUtil;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    public NoScrollViewPager pager;

    public LinearLayout indicatorContainer;

    /**
     * The 16dp-wide dot with the selected background. It is the view moved between slots to mark
     * the current page.
     */
    public View dotFirst;

    /**
     * dotSecond and dotThird are 7dp square dots with the unselected background.
     */
    public View dotSecond;

    public View dotThird;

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

    @Override
    public void initViews() {
        pager = (NoScrollViewPager) findViewById(R.id.pager);
        indicatorContainer = (LinearLayout) findViewById(R.id.ll_indicator_container);

    }

    @Override
    public void initData() {
        // 3dp converted to pixels. The wide dot uses it as the margin on each side, and the small
        // dots use three times it, 9dp.
        int leftMargin = DensityUtil.dp2px(this, 3f);

        dotFirst = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = DensityUtil.dp2px(this, 7f);
        layoutParams.width = DensityUtil.dp2px(this, 16f);
        dotFirst.setLayoutParams(layoutParams);
        dotFirst.setBackgroundResource(R.drawable.shape_dot_select_bg);
        // The margins are set after setLayoutParams, but on the same object the view already holds
        // and before it is added or laid out, so they still apply.
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = leftMargin;

        dotSecond = new View(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.leftMargin = leftMargin * 3;
        layoutParams2.rightMargin = leftMargin * 3;
        layoutParams2.height = DensityUtil.dp2px(this, 7f);
        layoutParams2.width = DensityUtil.dp2px(this, 7f);
        dotSecond.setLayoutParams(layoutParams2);
        dotSecond.setBackgroundResource(R.drawable.shape_dot_uselect_bg);

        dotThird = new View(this);
        // dotThird shares layoutParams2 with dotSecond, so any change to that object resizes or
        // moves both dots.
        dotThird.setLayoutParams(layoutParams2);
        dotThird.setBackgroundResource(R.drawable.shape_dot_uselect_bg);

        indicatorContainer.addView(dotFirst);
        indicatorContainer.addView(dotSecond);
        indicatorContainer.addView(dotThird);

        SchoolSelectPagerAdapter adapter = new SchoolSelectPagerAdapter(this, pager);
        pager.setAdapter(adapter);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_guide);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // A view can have only one parent, so all three dots are removed before being
                // re-added in the new order; adding them again without removing would throw.
                indicatorContainer.removeAllViews();
                if (position == 0) {
                    indicatorContainer.setVisibility(View.VISIBLE);
                    // The same three view instances are reused. For page n, dotFirst is placed in
                    // slot n.
                    indicatorContainer.addView(dotFirst);
                    indicatorContainer.addView(dotSecond);
                    indicatorContainer.addView(dotThird);
                } else if (position == 1) {
                    indicatorContainer.addView(dotSecond);
                    indicatorContainer.addView(dotFirst);
                    indicatorContainer.addView(dotThird);
                    indicatorContainer.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    indicatorContainer.addView(dotSecond);
                    indicatorContainer.addView(dotThird);
                    indicatorContainer.addView(dotFirst);
                    indicatorContainer.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // On page 3, swiping is turned off and the indicator is hidden. Positions
                    // above 3 only hide it.
                    pager.setScroll(false);
                    indicatorContainer.setVisibility(View.GONE);
                } else {
                    indicatorContainer.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
