package com.talletia.bestwill.view;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

public class ChoiceMajorCenterView_ViewBinding implements Unbinder {
    public ChoiceMajorCenterView target;

    public View headPortraitView;

    /**
     * Looks up each field by id with a text naming the field and its expected type. It then routes
     * headPortrait clicks to the target.
     */
    public ChoiceMajorCenterView_ViewBinding(final ChoiceMajorCenterView target, View source) {
        this.target = target;

        View view;
        target.tv_tips_hint = c_2.c(source, R.id.tv_tips_hint, "field 'tv_tips_hint'", EditText.class);
        target.TabLayout = c_2.c(source, R.id.TabLayout, "field 'TabLayout'", SlidingTabLayout.class);
        target.viewPager = c_2.c(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mBannerAd = c_2.c(source, R.id.banner, "field 'mBannerAd'", Banner.class);
        view = c_2.b(source, R.id.headPortrait, "method 'onClick'");
        // Keeps the clicked view so its listener can be reached later.
        headPortraitView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                // Passes the clicked view on, so the target's id check matches headPortrait.
                target.onClick(clickedView);
            }
        });
    }
}
