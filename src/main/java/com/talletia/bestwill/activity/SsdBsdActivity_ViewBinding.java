/*
 * Binds the four views of SsdBsdActivity by id from the given root view and clears them again.
 * findRequiredViewAsType needs each id to be present with the named type, and the quoted field
 * name appears in its error message. unbind drops the target first, so a second call returns at
 * once.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.talletia.bestwill.R;

import butterknife.internal.Utils;

public class SsdBsdActivity_ViewBinding implements Unbinder {
    public SsdBsdActivity target;

    public SsdBsdActivity_ViewBinding(SsdBsdActivity activity, View view) {
        this.target = activity;
        activity.slidingTabLayout = Utils.findRequiredViewAsType(view, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        activity.tv_titlename = Utils.findRequiredViewAsType(view, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        activity.fl_back = Utils.findRequiredViewAsType(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    }

    // 清除绑定的视图引用
    @Override
    public void unbind() {
        SsdBsdActivity activity = this.target;
        if (activity == null) {
            return;
        }
        this.target = null;
        activity.slidingTabLayout = null;
        activity.viewPager = null;
        activity.tv_titlename = null;
        activity.fl_back = null;
    }
}
