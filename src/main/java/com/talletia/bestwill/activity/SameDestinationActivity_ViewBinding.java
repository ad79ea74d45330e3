/*
 * Connects SameDestinationActivity to its layout. The constructor looks up each view in source by
 * id and assigns it to the activity's field. It also routes six clickable views to the activity's
 * onClick through debouncing listeners and keeps those six views so unbind can detach them. unbind
 * clears the fields and listeners, and it may be called only once.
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
import com.talletia.bestwill.view.YearAccountRighterView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SameDestinationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  public SameDestinationActivity target;

  /**
   * These six view fields exist only so unbind can remove the click listeners it set.
   */
  public View viewFlBack;

  public View viewLlYear;

  public View viewLlSubject;

  public View viewSearch;

  public View viewSave;

  public View viewShare;

  /**
   * Every lookup is required: if any id is missing from source, construction fails with the given
   * description naming the field or method.
   */
  public SameDestinationActivity_ViewBinding(final SameDestinationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    viewFlBack = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to the
    // activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_year, "field 'llYear' and method 'onClick'");
    target.llYear = Utils.castView(view, R.id.ll_year, "field 'llYear'", LinearLayout.class);
    viewLlYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_subject, "field 'llSubject' and method 'onClick'");
    target.llSubject = Utils.castView(view, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    viewLlSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mll_vip'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", LastInputEditText.class);
    target.edtSearch2 = Utils.findRequiredViewAsType(source, R.id.edt_search2, "field 'edtSearch2'", LastInputEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipeTarget, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.mighterView = Utils.findRequiredViewAsType(source, R.id.mighterView, "field 'mighterView'", YearAccountRighterView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    // The search, save and share buttons have no field in the activity; they are bound only for
    // their click handling.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SameDestinationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvTitlename = null;
    target.tvYear = null;
    target.llYear = null;
    target.tvSubject = null;
    target.llSubject = null;
    target.mll_vip = null;
    target.edtSearch = null;
    target.edtSearch2 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mighterView = null;
    target.mDrawerLayout = null;

    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewLlYear.setOnClickListener(null);
    viewLlYear = null;
    viewLlSubject.setOnClickListener(null);
    viewLlSubject = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
