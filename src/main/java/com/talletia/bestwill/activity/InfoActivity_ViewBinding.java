/*
 * Binds InfoActivity's annotated fields to views found in a given source view and forwards
 * back-button clicks to its onClick; unbind reverses this and may be called only once.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InfoActivity_ViewBinding implements Unbinder {
    private InfoActivity target;

    private View backButtonView;

    public InfoActivity_ViewBinding(final InfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // has another type.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.TabLayout = Utils.findRequiredViewAsType(source, R.id.TabLayout, "field 'TabLayout'", SlidingTabLayout.class);
        target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerAd'", Banner.class);
        view = Utils.findRequiredView(source, R.id.button_info_back, "method 'onClick'");
        backButtonView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first has been
        // handled, so rapid taps call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind hits the exception above; removing the
        // listener stops the back button from keeping a reference to the activity.
        this.target = null;

        target.vp = null;
        target.ll_search = null;
        target.TabLayout = null;
        target.mBannerAd = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
