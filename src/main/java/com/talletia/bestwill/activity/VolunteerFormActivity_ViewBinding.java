/*
 * Wires VolunteerFormActivity to its layout. The constructor fills thirteen view fields, some
 * under names that differ from their ids. It attaches debounced listeners to eleven views that all
 * forward to the activity's single onClick, which must tell them apart by view id. Each clickable
 * view is also kept in a field here so unbind can detach its listener. unbind clears the
 * activity's fields first, then the listeners, and throws if called a second time.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.bestwill.R;

public class VolunteerFormActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; that null is the guard against a second
   * unbind.
   */
  public VolunteerFormActivity target;

  public View viewBack;

  public View viewWillFormName;

  public View viewAddGroup;

  public View viewAutoGenerate;

  /**
   * Holds the tv_retest view despite its name. Several of these fields are named differently from
   * the ids they hold, so match them by the assignments in the constructor.
   */
  public View viewReplaceDelete;

  public View viewUpload;

  public View viewSubmit;

  public View viewAddGroupData;

  public View viewSelectSetting;

  public View viewSort;

  public View viewDownload;

  public VolunteerFormActivity_ViewBinding(final VolunteerFormActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception findRequiredView throws when the id is
    // missing, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field names do not follow the ids here: tv_titlename holds tv_title, and tvCategory holds
    // tv_will_category, which is a different id from the click-only tvCategory bound later.
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_titlename'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_will_category, "field 'tvCategory'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_will_score, "field 'tvScore'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // Four views (fl_back, tvwillFormName, tv_addlgroup, tv_autogenerate) are both fields and
    // click targets. They are cast with castView after the lookup.
    view = Utils.findRequiredView(source, R.id.tvwillFormName, "field 'tvwillFormName' and method 'onClick'");
    target.tvwillFormName = Utils.castView(view, R.id.tvwillFormName, "field 'tvwillFormName'", TextView.class);
    viewWillFormName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_top is bound as a field here and looked up again further down as a click target, so the
    // same view ends up both in this field and in viewSort.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_will_rank, "field 'tvRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addlgroup, "field 'tv_addlgroup' and method 'onClick'");
    target.tv_addlgroup = Utils.castView(view, R.id.tv_addlgroup, "field 'tv_addlgroup'", TextView.class);
    viewAddGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_autogenerate, "field 'tv_autogenerate' and method 'onClick'");
    target.tv_autogenerate = Utils.castView(view, R.id.tv_autogenerate, "field 'tv_autogenerate'", TextView.class);
    viewAutoGenerate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_itemnumber = Utils.findRequiredViewAsType(source, R.id.tv_itemnumber, "field 'tv_itemnumber'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    // The remaining views are click-only. The activity gets no field for them and only sees them
    // as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_retest, "method 'onClick'");
    viewReplaceDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save2, "method 'onClick'");
    viewAddGroupData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // R.id.tvCategory is a different id from tv_will_category, whose view went into the tvCategory
    // field above.
    view = Utils.findRequiredView(source, R.id.tvCategory, "method 'onClick'");
    viewSelectSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Second lookup of ll_top, this time to attach its click listener.
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onClick'");
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save1, "method 'onClick'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerFormActivity target = this.target;
    // Guards against a second unbind, since target is null once the first has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_back = null;
    target.tv_titlename = null;
    target.tvCategory = null;
    target.tvScore = null;
    target.recy = null;
    target.tvwillFormName = null;
    target.ll_top = null;
    target.tvRank = null;
    target.tv_addlgroup = null;
    target.tv_autogenerate = null;
    target.tv_itemnumber = null;
    target.appbar = null;
    target.scroll_view = null;

    // Detaching the listeners releases the anonymous classes' reference to target, so the views no
    // longer keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWillFormName.setOnClickListener(null);
    viewWillFormName = null;
    viewAddGroup.setOnClickListener(null);
    viewAddGroup = null;
    viewAutoGenerate.setOnClickListener(null);
    viewAutoGenerate = null;
    viewReplaceDelete.setOnClickListener(null);
    viewReplaceDelete = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAddGroupData.setOnClickListener(null);
    viewAddGroupData = null;
    viewSelectSetting.setOnClickListener(null);
    viewSelectSetting = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
