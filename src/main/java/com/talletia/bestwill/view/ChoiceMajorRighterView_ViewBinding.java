/*
 * Binds a ChoiceMajorRighterView to its layout. It looks up the five views by id from source and
 * stores them on the target's fields, and it sends clicks on the close, reset and confirm views to
 * target.onClick. It keeps the target and the three clickable views so that unbind can detach the
 * listeners and clear the fields.
 */
package com.talletia.bestwill.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChoiceMajorRighterView_ViewBinding implements Unbinder {
  public ChoiceMajorRighterView target;

  public View closeView;

  public View resetView;

  public View confirmView;

  public ChoiceMajorRighterView_ViewBinding(final ChoiceMajorRighterView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, and the string is the description used in that error.
    target.rv_lv1 = Utils.findRequiredViewAsType(source, R.id.rv_lv1, "", RecyclerView.class);
    target.rv_lv2 = Utils.findRequiredViewAsType(source, R.id.rv_lv2, "", RecyclerView.class);
    target.rv_lv3 = Utils.findRequiredViewAsType(source, R.id.rv_lv3, "", RecyclerView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "", LinearLayout.class);
    target.ll_fl = Utils.findRequiredViewAsType(source, R.id.ll_fl, "", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceMajorRighterView target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_lv1 = null;
    target.rv_lv2 = null;
    target.rv_lv3 = null;
    target.ll_type = null;
    target.ll_fl = null;

    // Removing the listeners drops the anonymous classes' references to the target.
    closeView.setOnClickListener(null);
    closeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
