/*
 * Connects InfoFragment to its layout by finding the pager, search row, tab strip and banner by id
 * and storing them in the fragment's fields. None of them gets a click handler here; the search
 * row's listener is set in InfoFragment.initListener. unbind nulls the four fields and throws if
 * it is called a second time.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.talletia.bestwill.R;

public class InfoFragment_ViewBinding implements Unbinder {
  public InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.TabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'TabLayout'", SlidingTabLayout.class);
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerAd'", Banner.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.ll_search = null;
    target.TabLayout = null;
    target.mBannerAd = null;
  }
}
