/*
 * Connects ChoiceMajorCenterView to its layout. The constructor looks up each required view by id
 * in source, stores it in the target's fields, and routes head-portrait clicks to target.onClick
 * through a debouncing listener. unbind reverses this by nulling those fields and removing the
 * click listener, and it works only once.
 */
package com.talletia.bestwill.view;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChoiceMajorCenterView_ViewBinding implements Unbinder {
    public ChoiceMajorCenterView target;

    public View headPortraitView;

    public ChoiceMajorCenterView_ViewBinding(final ChoiceMajorCenterView target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the given description if the id is missing or the view has
        // another type, so the layout must contain all five ids.
        target.tv_tips_hint = Utils.findRequiredViewAsType(source, R.id.tv_tips_hint, "field 'tv_tips_hint'", EditText.class);
        target.TabLayout = Utils.findRequiredViewAsType(source, R.id.TabLayout, "field 'TabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerAd'", Banner.class);
        view = Utils.findRequiredView(source, R.id.headPortrait, "method 'onClick'");
        headPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChoiceMajorCenterView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tips_hint = null;
        target.TabLayout = null;
        target.viewPager = null;
        target.mBannerAd = null;

        // headPortraitView is kept only so that its listener can be removed here.
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
    }
}
