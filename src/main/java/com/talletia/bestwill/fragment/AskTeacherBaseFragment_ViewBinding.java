/*
 * Connects an AskTeacherBaseFragment to its view by filling its pager and tab-layout fields from
 * required views. unbind() nulls both fields and throws on a second call.
 */
package com.talletia.bestwill.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.talletia.bestwill.R;

import butterknife.internal.Utils;

public class AskTeacherBaseFragment_ViewBinding implements Unbinder {
  public AskTeacherBaseFragment target;

  public AskTeacherBaseFragment_ViewBinding(AskTeacherBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.TabLayout = Utils.findRequiredViewAsType(source, R.id.TabLayout, "field 'TabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    AskTeacherBaseFragment target = this.target;
    // A cleared target marks the binding as already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.TabLayout = null;
  }
}
