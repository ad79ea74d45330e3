/*
 * Connects MajorChooseSchoolActivity to its layout: the constructor looks up each view by id in
 * the given root, stores it in the activity's fields and routes taps on seven views to the
 * activity's onClick. The views that carry a listener are also kept here so that unbind can detach
 * them. unbind clears the activity's view fields and the listeners, and it may be called only once
 * per instance.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.view.LastInputEditText;
import com.talletia.bestwill.view.YearAccountLevelRighterView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MajorChooseSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  public MajorChooseSchoolActivity target;

  /**
   * Each of these fields holds one clickable view so that its listener can be removed in unbind.
   * Three of these views are also stored in the activity, and the other four are held only here.
   */
  public View view2131296732;

  public View view2131298607;

  public View view2131297486;

  public View view2131297449;

  public View view2131297353;

  public View view2131298237;

  public View view2131296747;

  public MajorChooseSchoolActivity_ViewBinding(final MajorChooseSchoolActivity target,
      View source) {
    this.target = target;

    // Utils.findRequiredView throws when an id is missing from the layout and names the field or
    // method in its message. A layout that lacks one of these views therefore fails at bind time
    // rather than later.
    View view;
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    view2131296732 = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread has
    // handled the current one, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and cast to their declared type.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tvTitlename, "field 'tvTitlename'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvlevel = Utils.findRequiredViewAsType(source, R.id.tvlevel, "field 'tvlevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llYear, "field 'llYear' and method 'onClick'");
    target.llYear = Utils.castView(view, R.id.llYear, "field 'llYear'", LinearLayout.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSubject, "field 'llSubject' and method 'onClick'");
    target.llSubject = Utils.castView(view, R.id.llSubject, "field 'llSubject'", LinearLayout.class);
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", LastInputEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.mighterView = Utils.findRequiredViewAsType(source, R.id.mighterView, "field 'mighterView'", YearAccountLevelRighterView.class);
    // The drawer and the VIP layout are bound here too, so the activity must not touch them before
    // this constructor has run.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mll_vip = Utils.findRequiredViewAsType(source, R.id.mll_vip, "field 'mll_vip'", LinearLayout.class);
    // These four views have no field in the activity, so the reference kept here is the only
    // handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    view2131298607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClick'");
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_school_collect, "method 'onClick'");
    view2131298237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flShare, "method 'onClick'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MajorChooseSchoolActivity target = this.target;
    // A second unbind call throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind sees null and stops at the check above.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity outlives
    // its layout.
    target.flBack = null;
    target.tvTitlename = null;
    target.tvYear = null;
    target.tvlevel = null;
    target.llYear = null;
    target.tvSubject = null;
    target.llSubject = null;
    target.edtSearch = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mighterView = null;
    target.mDrawerLayout = null;
    target.mll_vip = null;

    // Each stored view loses its listener before its reference is dropped, so a late tap cannot
    // reach the released activity.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131298607.setOnClickListener(null);
    view2131298607 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131298237.setOnClickListener(null);
    view2131298237 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
