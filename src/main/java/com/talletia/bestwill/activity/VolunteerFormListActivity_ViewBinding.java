/*
 * Connects VolunteerFormListActivity to its layout. The constructor finds each annotated view by
 * id, casts it into the activity's field, and routes clicks on four of the views to the activity's
 * onClick. Those four clicked views are kept here so unbind can take their listeners off. unbind
 * may run only once, since a second call throws.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class VolunteerFormListActivity_ViewBinding implements Unbinder {
  public VolunteerFormListActivity target;

  public View viewFlBack;

  public View viewIvSelectall;

  public View viewTvDelete;

  public View viewTvAdmini;

  /**
   * findRequiredView fails when an id is missing from the source view, so a layout without one of
   * these ids breaks at bind time.
   */
  public VolunteerFormListActivity_ViewBinding(final VolunteerFormListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    viewFlBack = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap on back or delete runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the delete bar have no click handler, so only their fields are filled.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llbaseDelete = Utils.findRequiredViewAsType(source, R.id.ll_base_delete, "field 'llbaseDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_selectall, "field 'iv_selectall' and method 'onClick'");
    target.iv_selectall = Utils.castView(view, R.id.iv_selectall, "field 'iv_selectall'", ImageView.class);
    viewIvSelectall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admini, "field 'tv_admini' and method 'onClick'");
    target.tv_admini = Utils.castView(view, R.id.tv_admini, "field 'tv_admini'", TextView.class);
    viewTvAdmini = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerFormListActivity target = this.target;
    // target is cleared first, which marks the binding as used before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_back = null;
    target.recyclerView = null;
    target.llbaseDelete = null;
    target.iv_selectall = null;
    target.tv_delete = null;
    target.tv_admini = null;

    // Removing the listeners drops the references the stored views hold to the activity.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewIvSelectall.setOnClickListener(null);
    viewIvSelectall = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvAdmini.setOnClickListener(null);
    viewTvAdmini = null;
  }
}
