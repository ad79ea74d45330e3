/*
 * Connects MajorAllFragment's nine view fields to its layout and routes taps on the three filter
 * rows to the fragment's onClick. The constructor looks up each view by id. For each clickable row
 * it also keeps the view in a field of its own. unbind nulls the fragment's fields, then uses
 * those saved views to remove the three click listeners.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MajorAllFragment_ViewBinding implements Unbinder {
  public MajorAllFragment target;

  /**
   * Row view kept only so unbind can clear its click listener. The next two fields serve the same
   * purpose for the other rows.
   */
  public View viewSchoolLevel;

  public View viewSchoolSubject;

  public View viewSchoolType;

  public MajorAllFragment_ViewBinding(final MajorAllFragment target, View source) {
    this.target = target;

    View view;
    target.tvSchoolLevel = Utils.findRequiredViewAsType(source, R.id.tvSchoolLevel, "field 'tvSchoolLevel'", TextView.class);
    // findRequiredView fails at bind time when the id is absent, and the description names both
    // the field and onClick in its error text. castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.llSchoolLevel, "field 'llSchoolLevel' and method 'onClick'");
    target.llSchoolLevel = Utils.castView(view, R.id.llSchoolLevel, "field 'llSchoolLevel'", LinearLayout.class);
    viewSchoolLevel = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so near-simultaneous taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows call the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSchoolsubject, "field 'llSchoolsubject' and method 'onClick'");
    target.llSchoolsubject = Utils.castView(view, R.id.llSchoolsubject, "field 'llSchoolsubject'", LinearLayout.class);
    viewSchoolSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvschoolsubject = Utils.findRequiredViewAsType(source, R.id.tvschoolsubject, "field 'tvschoolsubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSchoolType, "field 'llSchoolType' and method 'onClick'");
    target.llSchoolType = Utils.castView(view, R.id.llSchoolType, "field 'llSchoolType'", LinearLayout.class);
    viewSchoolType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvschooltype = Utils.findRequiredViewAsType(source, R.id.tvschooltype, "field 'tvschooltype'", TextView.class);
    target.llSchoolFilter = Utils.findRequiredViewAsType(source, R.id.llSchoolFilter, "field 'llSchoolFilter'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MajorAllFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchoolLevel = null;
    target.llSchoolLevel = null;
    target.llSchoolsubject = null;
    target.tvschoolsubject = null;
    target.llSchoolType = null;
    target.tvschooltype = null;
    target.llSchoolFilter = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // The listeners are removed through the saved row views, because the fragment's own references
    // to these rows are already null at this point.
    viewSchoolLevel.setOnClickListener(null);
    viewSchoolLevel = null;
    viewSchoolSubject.setOnClickListener(null);
    viewSchoolSubject = null;
    viewSchoolType.setOnClickListener(null);
    viewSchoolType = null;
  }
}
