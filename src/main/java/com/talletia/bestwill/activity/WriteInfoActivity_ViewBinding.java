/*
 * Wires WriteInfoActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's field, and routes clicks from five views into the activity's
 * onClick through DebouncingOnClickListener. unbind reverses this by nulling the activity's fields
 * and detaching the listeners. It can run only once per binding.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WriteInfoActivity_ViewBinding implements Unbinder {
  public WriteInfoActivity target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners. They are needed
   * even for views the activity has no field for.
   */
  public View view2131296732;

  public View view2131297416;

  public View view2131297417;

  public View view2131297418;

  public View view2131298690;

  public WriteInfoActivity_ViewBinding(WriteInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.tvTitlerigthname = Utils.findRequiredViewAsType(source, R.id.tv_titlerigthname, "field 'tvTitlerigthname'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.rcyFirst = Utils.findRequiredViewAsType(source, R.id.rcy_first, "field 'rcyFirst'", RecyclerView.class);
    target.rcyChoice = Utils.findRequiredViewAsType(source, R.id.rcy_choice, "field 'rcyChoice'", RecyclerView.class);
    target.rcyArt = Utils.findRequiredViewAsType(source, R.id.rcy_art, "field 'rcyArt'", RecyclerView.class);
    // The region, district, school and submit views get only a click listener, because the
    // activity declares no field for them.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_country, "method 'onClick'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'onClick'");
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131298690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WriteInfoActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvTitlename = null;
    target.tvTitlerigthname = null;
    target.tvCity = null;
    target.tvCountry = null;
    target.tvSchoolName = null;
    target.rcyFirst = null;
    target.rcyChoice = null;
    target.rcyArt = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131298690.setOnClickListener(null);
    view2131298690 = null;
  }
}
