package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

public class InfoActivity_ViewBinding implements Unbinder {
    private InfoActivity target;

    private View backButtonView;

    public InfoActivity_ViewBinding(final InfoActivity target, View source) {
        this.target = target;

        View view;
        target.vp = c_2.c(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.ll_search = c_2.c(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.TabLayout = c_2.c(source, R.id.TabLayout, "field 'TabLayout'", SlidingTabLayout.class);
        target.mBannerAd = c_2.c(source, R.id.banner, "field 'mBannerAd'", Banner.class);
        view = c_2.b(source, R.id.button_info_back, "method 'onClick'");
        backButtonView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is nulled on the first call.
        InfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vp = null;
        target.ll_search = null;
        target.TabLayout = null;
        target.mBannerAd = null;

        // Removing the listener drops the click handler's hold on the activity after unbind.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
